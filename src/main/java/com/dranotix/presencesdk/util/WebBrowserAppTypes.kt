/*
 * Sorts installed browsers into three cases: none at all, some without Custom Tabs support, or
 * some that support Custom Tabs.
 */
package com.dranotix.presencesdk.util

import android.content.pm.ResolveInfo

sealed class WebBrowserAppTypes {

    object NoWebBrowserAppsAvailable : WebBrowserAppTypes()

    object NoCustomTabCompatibleAppsAvailable : WebBrowserAppTypes()

    data class CustomTabCompatibleAppsAvailable(val packageNames: List<ResolveInfo>) : WebBrowserAppTypes()
}
