/*
 * Declares the callbacks the discovery flow raises. Each kind of page has a paired on*Loaded
 * notification and shouldLoad* question, both carrying the page's uri and integer category.
 * Location, title and market changes have their own callbacks, and the analytics callbacks come
 * from UnifiedAnalyticsListener.
 */
package com.dranotix.mobile.discovery_iccp

import android.net.Uri

import com.dranotix.mobile.discovery_iccp.analytics.UnifiedAnalyticsListener

interface ICCPDiscoveryListener : UnifiedAnalyticsListener {
    fun onLocationChangeRequested()

    fun onSupportedLoaded(uri: Uri, category: Int)

    fun onNotSupportedLoaded(uri: Uri, category: Int)

    fun onHomeLoaded(uri: Uri, category: Int)

    fun onSearchLoaded(searchText: String?, uri: Uri, category: Int)

    fun onCategoryLoaded(categories: Array<String>?, uri: Uri, category: Int)

    fun onEventLoaded(eventID: String?, uri: Uri, category: Int)

    fun onVenueLoaded(venueID: String?, uri: Uri, category: Int)

    fun onArtistLoaded(artistID: String?, uri: Uri, category: Int)

    fun onVenueArtistLoaded(venueID: String?, artistID: String?, uri: Uri, category: Int)

    /**
     * ICCPDiscoveryListenerProxyImpl combines these answers across listeners with AND, so a single
     * listener returning false makes the combined answer false whatever the others return.
     */
    fun shouldLoadSupported(uri: Uri, category: Int): Boolean
    fun shouldLoadNotSupported(uri: Uri, category: Int): Boolean
    fun shouldLoadHome(uri: Uri, category: Int): Boolean
    fun shouldLoadSearch(searchText: String?, uri: Uri, category: Int): Boolean
    fun shouldLoadCategory(categories: Array<String>?, uri: Uri, category: Int): Boolean
    fun shouldLoadEvent(eventID: String?, uri: Uri, category: Int): Boolean
    fun shouldLoadVenue(venueID: String?, uri: Uri, category: Int): Boolean
    fun shouldLoadArtist(artistID: String?, uri: Uri, category: Int): Boolean
    fun shouldLoadVenueArtist(venueID: String?, artistID: String?, uri: Uri, category: Int): Boolean

    fun onPageTitleUpdated(pageTitle: CharSequence)

    fun onMarketChanged(marketId: Int, regionId: Int)
}
