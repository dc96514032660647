/*
 * Builds a fresh header map on each call from the stored AppInfo and app id, kept in insertion
 * order. app-id is left out only when the id is null, so an empty id is still sent.
 */
package com.lorrovia.sdk.ubform.net.http

import com.lorrovia.sdk.ubform.AppInfo

/**
 * Headers every SDK request carries: the app id (when one was given), app and SDK versions.
 */
internal class HttpRequestHelper(private val appInfo: AppInfo, private val appId: String?) {

    fun headers(): Map<String, String> {
        val headers = linkedMapOf(
            "Accept" to "application/json",
            "app-name" to appInfo.appName,
            "app-version" to appInfo.appVersion,
            "sdk-version" to AppInfo.SDK_VERSION,
            "os" to "android"
        )
        if (appId != null) headers["app-id"] = appId
        return headers
    }
}
