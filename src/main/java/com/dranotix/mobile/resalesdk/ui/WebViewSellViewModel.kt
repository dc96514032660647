/*
 * Backs a WebView that shows resale pages. It exposes an OAuth token and three page URLs, built
 * from string resources and repository ids, as LiveData. For each navigation it decides whether
 * the WebView loads the URL itself or hands it to the SDK's navigation listener.
 */
package com.dranotix.mobile.resalesdk.ui

import android.app.Activity
import android.app.Application
import android.webkit.WebResourceRequest
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dranotix.mobile.resalesdk.R
import com.dranotix.mobile.resalesdk.ResaleSdk
import com.dranotix.mobile.resalesdk.internal.FanSellerRepository
import kotlinx.coroutines.Dispatchers

class WebViewSellViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each block runs on the IO dispatcher once the LiveData is observed and emits the repository
     * value read at that moment.
     */
    val accessToken: LiveData<String> = liveData(Dispatchers.IO) {
        emit(FanSellerRepository.oauthToken)
    }

    val resaleWithEventUrl: LiveData<String> = liveData(Dispatchers.IO) {
        emit(application.getString(R.string.fan_seller_url, FanSellerRepository.eventId))
    }

    val resaleWithOrderUrl: LiveData<String> = liveData(Dispatchers.IO) {
        emit(application.getString(R.string.resale_select_tickets_url,
                FanSellerRepository.orderId))
    }

    val editPostUrl: LiveData<String> = liveData(Dispatchers.IO) {
        emit(application.getString(R.string.resale_edit_price_url,
                FanSellerRepository.orderId, FanSellerRepository.postingId))
    }

    /**
     * Handles Redirect Urls and blocks pages within the WebView Controller
     *
     * @param context reference to host Activity used for navigation
     * @param url url about to be loaded
     * @return Boolean to see if we're overwriting behavior of UrlLoad
     */
    fun handleOverrideUrl(context: Activity, url: String): Boolean {

        //let login pages load inside the WebView
        when {
            // Returning false lets the WebView load these sign-in pages itself.
            url.contains("login?redirect") -> return false
            url.contains("identity.ticketmaster") -> return false
            url.contains("auth.ticketmaster") -> return false
        }

        when {
            //Active Listing block
            url == context.getString(R.string.fan_seller_listing_url) -> {
                ResaleSdk.navigationListener?.jumpToActiveListingPage(context)
            }
            //Event page block
            FanSellerRepository.eventId.isNotEmpty() and
                    (url.contains(FanSellerRepository.eventId)) -> {
                // The isNotEmpty check matters because contains("") is true for every URL, which
                // would send all links here.
                ResaleSdk.navigationListener?.jumpToEvent(context, FanSellerRepository.eventId)
            }
            // This case is reached only when the current eventId is absent from the URL, so the id
            // is parsed from the link instead.
            url.contains("www.dranotix.com") and
                    url.contains("/event/") -> {
                ResaleSdk.navigationListener?.jumpToEvent(context, getEventFromUrl(url))
            }
            else -> {
                // If navigationListener is null, nothing opens, yet the method still returns true
                // and the page never loads.
                ResaleSdk.navigationListener?.openInChromeCustomTab(context, url)
            }
        }

        return true
    }

    // Reports completion once the purchase confirmation page is requested
    fun handleInterceptRequest(context: Activity,
                               request: WebResourceRequest?): Boolean {

        // A null request stringifies to "null", so it never counts as a success page.
        val isSuccessPage =
                request?.url.toString().contains("widget.arrive.com") and
                        (request?.url.toString().contains("purchase-confirmation"))

        if (isSuccessPage) {
            ResaleSdk.navigationListener?.done(context)
        }

        return isSuccessPage
    }

    private fun getEventFromUrl(url: String): String {
        val eventStartIndex = url.indexOf("/event/") + 7
        val eventEndIndex = url.indexOf("?").let { if (it < 0) url.length else it }
        return url.substring(eventStartIndex, eventEndIndex)
    }
}
