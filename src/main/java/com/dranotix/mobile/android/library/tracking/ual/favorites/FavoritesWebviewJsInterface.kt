package com.dranotix.mobile.android.library.tracking.ual.favorites

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import timber.log.Timber

/**
 * The favorites page's JavaScript bridge: its appview calls are passed on to the listener, JSON
 * unparsed except for the location.
 */
class FavoritesWebviewJsInterface(val listener: FavoritesWebviewListener) : UnifiedJsInterface(listener) {

    @JavascriptInterface
    fun appviewGoToEventDetailsPage(json: String) {
        listener.goToDiscovery(json, "eventID")
    }

    @JavascriptInterface
    fun appviewGoToAttractionDetailsPage(json: String) {
        listener.goToDiscovery(json, "attractionID")
    }

    @JavascriptInterface
    fun appviewGoToVenueDetailsPage(json: String) {
        listener.goToDiscovery(json, "venueID")
    }

    @JavascriptInterface
    fun appviewGoToFavoritesSearch() {
        listener.goToFavoritesSearch()
    }

    /**
     * Signing in and creating an account both lead to the same sign-in screen.
     */
    @JavascriptInterface
    fun appviewSignIn(json: String) {
        Timber.i("FavoritesWebviewJsInterface appviewSignIn: $json")
        listener.goToSignInOrSignUp()
    }

    @JavascriptInterface
    fun appviewCreateAccount(json: String) {
        Timber.i("FavoritesWebviewJsInterface appviewCreateAccount: $json")
        listener.goToSignInOrSignUp()
    }

    @JavascriptInterface
    fun appviewGetCurrentLocation(json: String) {
        listener.goToGetCurrentLocation(json)
    }

    /**
     * A payload that is not a location is logged and dropped.
     */
    @JavascriptInterface
    fun appviewLocationDidChange(json: String) {
        val location = try {
            Gson().fromJson(json, Location::class.java)
        } catch (e: Exception) {
            null
        }
        if (location != null) {
            listener.didUpdateCurrentLocation(location)
        } else {
            Timber.i("FavoritesWebviewJsInterface appviewLocationDidChange without location: $json")
        }
    }

    @JavascriptInterface
    fun appviewFinishLoading(json: String) {
        listener.favoritesFinishLoading(json)
    }
}
