/*
 * Exposes native handlers to JavaScript on the push landing web page. Each @JavascriptInterface
 * method logs through Timber, then either calls the listener or defers to UnifiedJsInterface,
 * which receives the same listener through its constructor. WebView runs these methods on its own
 * background thread, not the main thread, so the listener callbacks run there too.
 */
package com.dranotix.mobile.android.library.pushlanding

import android.webkit.JavascriptInterface
import com.dranotix.mobile.android.library.util.UniversalWebViewUtils
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import timber.log.Timber

class PushLandingWebviewJsInterface(
    val listener: PushLandingWebviewListener
) :
    UnifiedJsInterface(listener) {

    @JavascriptInterface
    fun appviewSignIn(jsonString: String) {
        Timber.i("PushLandingWebviewJsInterface appviewSignIn: " + jsonString)
        listener.onShowSignIn(jsonString)
    }

    @JavascriptInterface
    fun appviewCreateAccount(jsonString: String) {
        // Create-account calls the same onShowSignIn as appviewSignIn, so the listener can tell
        // the two apart only by the payload.
        Timber.i("PushLandingWebviewJsInterface appviewCreateAccoun: " + jsonString)
        listener.onShowSignIn(jsonString)
    }

    @JavascriptInterface
    override fun appviewShowSignIn() {
        Timber.i("PushLandingWebviewJsInterface appviewShowSignIn")
        super.appviewShowSignIn()
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        Timber.i("PushLandingWebviewJsInterface appviewGetLoginStatus")
        super.appviewGetLoginStatus()
    }

    @JavascriptInterface
    override fun appviewUpdateLogin(){
        Timber.i("PushLandingWebviewJsInterface appviewUpdateLogin")
        super.appviewUpdateLogin()
    }

    @JavascriptInterface
    fun appviewDismiss(jsonString: String) {
        Timber.i("PushLandingWebviewJsInterface appviewDismiss()")
        listener.finishActivity(UniversalWebViewUtils.getPreferredDestination(jsonString))
    }

    @JavascriptInterface
    fun appviewHandleError(error: String) {
        // Errors are only logged under this tag and are not forwarded to the listener.
        Timber.tag("PUSHLANDING_WEBVIEW").i("error message = $error")
    }

    @JavascriptInterface
    fun appviewGoToEventDetailsPage(jsonString: String) {
        Timber.i(jsonString)
        // The second argument names the id key (eventID, attractionID or venueID), and the JSON is
        // passed on unparsed.
        listener.goToDiscovery(jsonString, "eventID")
    }

    @JavascriptInterface
    fun appviewGoToAttractionDetailsPage(jsonString: String) {
        Timber.i(jsonString)
        listener.goToDiscovery(jsonString, "attractionID")
    }

    @JavascriptInterface
    fun appviewGoToVenueDetailsPage(jsonString: String) {
        Timber.i(jsonString)
        listener.goToDiscovery(jsonString, "venueID")
    }
}
