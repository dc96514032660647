package com.dranotix.mobile.android.library.tracking.ual.favorites

import android.webkit.JavascriptInterface
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import com.google.gson.Gson
import timber.log.Timber

/**
 * Bridge the favorites web page calls (as "android"); each appview method forwards to the
 * FavoritesWebviewListener, the analytics and sign-in calls go through UnifiedJsInterface.
 */
class FavoritesWebviewJsInterface(
    val listener: FavoritesWebviewListener
) : UnifiedJsInterface(listener) {

    @JavascriptInterface
    fun appviewGoToEventDetailsPage(jsonString: String) {
        listener.goToDiscovery(jsonString, "eventID")
    }

    @JavascriptInterface
    fun appviewGoToAttractionDetailsPage(jsonString: String) {
        listener.goToDiscovery(jsonString, "attractionID")
    }

    @JavascriptInterface
    fun appviewGoToVenueDetailsPage(jsonString: String) {
        listener.goToDiscovery(jsonString, "venueID")
    }

    @JavascriptInterface
    fun appviewGoToFavoritesSearch(jsonString: String) {
        listener.goToFavoritesSearch()
    }

    @JavascriptInterface
    fun appviewSignIn(jsonString: String) {
        listener.goToSignInOrSignUp()
    }

    @JavascriptInterface
    fun appviewCreateAccount(jsonString: String) {
        listener.goToSignInOrSignUp()
    }

    @JavascriptInterface
    fun appviewGetCurrentLocation(jsonString: String) {
        listener.goToGetCurrentLocation(jsonString)
    }

    @JavascriptInterface
    fun appviewLocationDidChange(jsonString: String) {
        val location = Gson().fromJson(jsonString, Location::class.java)
        if (location != null) {
            listener.didUpdateCurrentLocation(location)
        }
    }

    @JavascriptInterface
    fun appviewFavoritesFinishLoading(url: String) {
        listener.favoritesFinishLoading(url)
    }

    @JavascriptInterface
    fun appviewHandleError(error: String) {
        Timber.tag("FAVORITES_WEBVIEW").i("error message = $error")
    }
}
