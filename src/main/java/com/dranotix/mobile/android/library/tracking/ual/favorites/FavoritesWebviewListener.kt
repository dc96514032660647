package com.dranotix.mobile.android.library.tracking.ual.favorites

import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.unified.UnifiedWebListener

/**
 * Host-side callbacks of the favorites web page; they may run off the main thread because they
 * are reached from JavaScript bridge calls.
 */
interface FavoritesWebviewListener : UnifiedWebListener {

    /**
     * @param json the page's payload
     * @param type which key of the payload holds the id: "eventID", "venueID" or "attractionID"
     */
    fun goToDiscovery(json: String, type: String)

    fun goToFavoritesSearch()

    fun goToSignInOrSignUp()

    fun goToGetCurrentLocation(locationDetail: String)

    fun didUpdateCurrentLocation(discoveryLocation: Location)

    fun favoritesFinishLoading(url: String)
}
