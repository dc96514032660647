/*
 * Sends live-chat analytics through UalAnalyticsDelegate in two forms: action events under one
 * fixed category, and page views for two screens. A screen view starts from a common map of
 * platform, sign-in status and market details read from the application context. It then adds the
 * page name, page ID and deep link, and passes the map to trackPageView. All entry points are
 * companion functions and keep no state between calls.
 */
package com.dranotix.mobile.android.library.tracking

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.mobile.locationmanager.MarketLocationManager

class LiveChatTrackingUtil {
    companion object {
        private const val EVENT_CATEGORY = "LiveChat"
        private const val EVENT_ACTION_IMPRESSION = "Impression"
        private const val EVENT_ACTION_CLICK = "Click"

        private const val SCREEN_NAME_HELP = "TM_Mob: Live Chat: Help"
        private const val SCREEN_NAME_SELECT_ORDER = "TM_Mob: Live Chat: Select Order"

        private const val DEEP_LINK_HELP = "ticketmaster://help"
        private const val DEEP_LINK_SELECT_ORDER = "ticketmaster://selectorder"

        /**
         * Reports the label with the impression action, since the constants define no separate
         * failure action.
         */
        fun trackFailedAction(eventLabel: String) {
            UalAnalyticsDelegate.trackAction(EVENT_CATEGORY, eventLabel, EVENT_ACTION_IMPRESSION)
        }

        fun trackClickAction(eventLabel: String) {
            UalAnalyticsDelegate.trackAction(EVENT_CATEGORY, eventLabel, EVENT_ACTION_CLICK)
        }

        fun trackClickActionWithValue(eventLabel: String, value: Int) {
            // Sends the same click event as trackClickAction, adding value and a fixed 0 as
            // trailing arguments.
            UalAnalyticsDelegate.trackAction(EVENT_CATEGORY, eventLabel, EVENT_ACTION_CLICK, value, 0)
        }

        fun trackHelpScreenView() {
            // The page name and page ID are the same string for this screen.
            trackScreenView(SCREEN_NAME_HELP, SCREEN_NAME_HELP, DEEP_LINK_HELP)
        }

        fun trackOrderSelectionScreenView() {
            trackScreenView(SCREEN_NAME_SELECT_ORDER, SCREEN_NAME_SELECT_ORDER, DEEP_LINK_SELECT_ORDER)
        }

        private fun trackScreenView(pageName: String, pageID: String, deeplinkURL: String) {
            // A fresh map is built on each call, so entries from one screen view never carry over
            // to the next.
            val pageViewDataMap = getCommonPageViewMap().apply {
                put("digitalData.page.pageInfo.pageName", pageName)
                put("digitalData.page.pageInfo.pageID", pageID)
                put("digitalData.page.pageInfo.destinationURL", deeplinkURL)
            }
            UalAnalyticsDelegate.trackPageView(pageViewDataMap)
        }

        private fun getCommonPageViewMap(): MutableMap<String, String> {
            return mutableMapOf<String, String>().apply {
                put("digitalData.page.pageInfo.platform", "Native")
                // Sign-in status is sent as "y" or "n" rather than a boolean.
                put("Login Status",
                        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) "y" else "n")
                // The market ID is converted with toString so it fits the string-valued map.
                put("digitalData.page.pageInfo.marketID",
                        MemberPreference.getMemberMarketId(SharedToolkit.getApplicationContext()).toString())
                put("digitalData.page.pageInfo.marketName",
                        MarketLocationManager.getMarket(SharedToolkit.getApplicationContext()))
            }
        }
    }
}
