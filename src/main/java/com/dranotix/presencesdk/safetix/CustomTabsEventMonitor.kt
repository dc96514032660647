/*
 * Logs each Custom Tabs navigation event as a readable label. An instance is passed in when a
 * session is created, so the browser reports page and tab events to it.
 */
package com.dranotix.presencesdk.safetix

import android.os.Bundle
import android.util.Log

import androidx.browser.customtabs.CustomTabsCallback

class CustomTabsEventMonitor: CustomTabsCallback() {
    private companion object {
        const val LOG_TAG = "CustomTabsEventMonitor"
    }

    /**
     * Extras are ignored; only the event code is logged, at info level.
     */
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        Log.i(LOG_TAG, eventToString(navigationEvent))
    }

    /**
     * Any code other than the six listed maps to "Unknown Event" instead of failing.
     */
    private fun eventToString(navigationEvent: Int): String {
        return when (navigationEvent) {
            CustomTabsCallback.NAVIGATION_STARTED -> "Navigation Started"
            CustomTabsCallback.NAVIGATION_FINISHED -> "Navigation Finished"
            CustomTabsCallback.NAVIGATION_FAILED -> "Navigation Failed"
            CustomTabsCallback.NAVIGATION_ABORTED -> "Navigation Aborted"
            CustomTabsCallback.TAB_SHOWN -> "Tab Shown"
            CustomTabsCallback.TAB_HIDDEN -> "Tab Hidden"
            else -> "Unknown Event"
        }
    }
}
