/*
 * Sends fan-seller screen views and taps to the shared UAL analytics delegate. Every call uses the
 * same category and passes two more strings, which are fixed in most methods, so events differ
 * only in those strings. Two methods map a listing name to an action label before sending. No
 * state is kept between calls; callers just invoke the method that matches the screen or tap.
 */
package com.dranotix.mobile.fansell.tracking

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate

object FanSellerTrackingDelegate {

    /**
     * Changing this renames the category of every event sent from here.
     */
    private const val CATEGORY_FAN_SELLER = "Fan Seller"

    fun trackSellEmptyPage() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Empty", "Home")

    fun trackSellLandingPage() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Landing", "Home")

    fun trackSellSearchEmptyPage() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Search Empty", "Search")

    fun trackSellSearchSuggestPage() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Search Suggest", "Search")

    fun trackSellSearchResultsPage() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Search Results", "Search")

    fun trackSellEventListingPage() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Event Listing", "Search")

    fun trackSellDetailPage(postingStatus: String) {
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Active", "Sell Detail")
    }

    fun trackJumpToSell() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Sell Your Ticket", "Sell")

    fun trackWebViewSell() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Find Your Event", "Sell")

    fun trackListingsPage(listingName: String) {
        // Maps the three known listing names to a label and sends any other name as "Active", e.g.
        // "FAN_SELLER_ACTIVITY_TICKETS_SOLD" gives "Sold" and "FOO" gives "Active".
        val actionName = when (listingName) {
            "FAN_SELLER_ACTIVITY_TICKETS_SELLING" -> "Active"
            "FAN_SELLER_ACTIVITY_TICKETS_EXPIRED" -> "Expired"
            "FAN_SELLER_ACTIVITY_TICKETS_SOLD" -> "Sold"
            else -> "Active"
        }
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, actionName, "Ticket Listings")
    }

    fun trackTapToSellDetailPage(listingName: String) {

        // Same mapping as trackListingsPage, but the event is sent with "Listing Detail" as its
        // third argument, so the two are told apart by that string.
        val actionName = when (listingName) {
            "FAN_SELLER_ACTIVITY_TICKETS_SELLING" -> "Active"
            "FAN_SELLER_ACTIVITY_TICKETS_EXPIRED" -> "Expired"
            "FAN_SELLER_ACTIVITY_TICKETS_SOLD" -> "Sold"
            else -> "Active"
        }
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, actionName, "Listing Detail")
    }

    fun trackClickArtist() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Choose Artist", "Sell")

    fun trackClickEvent() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Find Your Event", "Sell")


    /**
     * This and trackClickDismiss share the action string and differ only in the last argument.
     */
    fun trackClickOpenWebSite() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Sell New Ticket Webview Disabled", "Open Website")

    fun trackClickDismiss() =
        UalAnalyticsDelegate.trackAction(CATEGORY_FAN_SELLER, "Sell New Ticket Webview Disabled", "Dismiss")
}
