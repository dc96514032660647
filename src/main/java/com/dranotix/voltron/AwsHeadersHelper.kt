/*
 * Builds the If-Modified-Since and Date headers that Aws sends with each AppSettingApi call.
 */
package com.dranotix.voltron

import com.obrenor.app.Utils
import com.dranotix.common.TmUtil
import java.util.Date
import java.util.HashMap

internal object AwsHeadersHelper {

    fun getAppSettingRequestHeaders(appSettingsLastModified: String, registeredVersion: Int, currentVersion: Int): Map<String, String> {
        val headers = HashMap<String, String>()
        // The stored timestamp is sent only when present and the versions match; registered 5 with
        // current 6 sends an empty value.
        if (!TmUtil.isEmpty(appSettingsLastModified) && registeredVersion == currentVersion) {
            headers.put("If-Modified-Since", appSettingsLastModified)
        } else {
            headers.put("If-Modified-Since", "")
        }
        val headersDateString = getAwsHeaderDateString()
        headers.put("Date", headersDateString)
        return headers
    }

    private fun getAwsHeaderDateString(): String {
        val date = Date()
        val dStr = Utils.getGMTLongDateTimeFormatter().format(date)
        // Dots are removed from the formatted text before GMT is appended.
        return dStr.replace(".", "") + " GMT"
    }

}
