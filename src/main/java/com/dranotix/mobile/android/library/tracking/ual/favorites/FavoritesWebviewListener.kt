package com.dranotix.mobile.android.library.tracking.ual.favorites

import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.unified.UnifiedWebListener

/**
 * Favorites Appview Json Callback Functions.
 */
interface FavoritesWebviewListener : UnifiedWebListener {

    /**
     * Receives the page's JSON and the key naming the id in it ("eventID", "attractionID" or
     * "venueID").
     */
    fun goToDiscovery(json: String, type: String)

    fun goToFavoritesSearch()

    fun goToSignInOrSignUp()

    fun goToGetCurrentLocation(locationDetail: String)

    fun didUpdateCurrentLocation(discoveryLocation: Location)

    /**
     * Receives the page's JSON naming the page that finished loading.
     */
    fun favoritesFinishLoading(url: String)
}
