/*
 * Classifies the device's browsers in two passes. The first pass finds activities that can view
 * browsable http links, and the second keeps those whose package also resolves the Custom Tabs
 * service action. getInstalledWebBrowserAppTypes runs both passes and checks for emptiness after
 * each one to pick a WebBrowserAppTypes result.
 */
package com.dranotix.presencesdk.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

fun Context.getInstalledWebBrowserAppTypes(): WebBrowserAppTypes {
    val browserActivities = getWebBrowserActivities()
    // If there is no browser at all, the method returns before any per-package service lookup is
    // made.
    if (browserActivities.isEmpty()) {
        return WebBrowserAppTypes.NoWebBrowserAppsAvailable
    }

    val customTabCompatBrowsers = getPackagesSupportingCustomTabs(browserActivities)
    // Browsers exist here, but none of their packages answers the Custom Tabs service intent, so
    // the second empty case is reported.
    return if (customTabCompatBrowsers.isEmpty()) {
        WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
    } else {
        WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(customTabCompatBrowsers)
    }
}

/**
 * Returns all installed, regular web browser apps.
 *
 * @return the list of installed browser activities.
 */
fun Context.getWebBrowserActivities(): List<ResolveInfo> {
    val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
    return packageManager.queryIntentActivities(activityIntent, 0)
}

/**
 * Returns the ResolveInfo of each activity whose package resolves the service action, in input
 * order; a package listed twice is kept twice.
 */
fun Context.getPackagesSupportingCustomTabs(activities: List<ResolveInfo>): ArrayList<ResolveInfo> {
    val packagesSupportingCustomTabs = ArrayList<ResolveInfo>()

    for (info in activities) {
        val serviceIntent = Intent()
        serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
        serviceIntent.setPackage(info.activityInfo.packageName)
        if (packageManager.resolveService(serviceIntent, 0) != null) {
            packagesSupportingCustomTabs.add(info)
        }
    }
    return packagesSupportingCustomTabs
}
