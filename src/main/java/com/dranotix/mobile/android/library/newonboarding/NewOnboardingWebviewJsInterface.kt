/*
 * Exposes methods to JavaScript in an onboarding WebView. Each logs its call through Timber, then
 * delegates to the UnifiedJsInterface parent, passes a value parsed from the JSON argument to the
 * listener, or stores a location through UniversalWebViewUtils. The listener given at construction
 * also goes to the parent, so both layers report to the same object.
 */
package com.dranotix.mobile.android.library.newonboarding

import android.webkit.JavascriptInterface
import com.dranotix.mobile.android.library.util.UniversalWebViewUtils
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import timber.log.Timber

class NewOnboardingWebviewJsInterface(
    val listener: NewOnboardingWebviewListener
) : UnifiedJsInterface(listener) {

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewShowSignIn")
        super.appviewShowSignIn(json)
    }

    @JavascriptInterface
    fun appviewSignIn(jsonString: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewSignIn")
        // Sign-in and account creation both call onShowSignIn with the analytics prefix read from
        // the page's JSON.
        listener.onShowSignIn(UniversalWebViewUtils.getAnalyticsPrefix(jsonString))
    }

    @JavascriptInterface
    fun appviewCreateAccount(jsonString: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewCreateAccount")
        listener.onShowSignIn(UniversalWebViewUtils.getAnalyticsPrefix(jsonString))
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        Timber.i("NewOnboardingWebviewJsInterface appviewGetLoginStatus")
        super.appviewGetLoginStatus()
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        Timber.i("NewOnboardingWebviewJsInterface appviewUpdateLogin")
        super.appviewUpdateLogin()
    }

    @JavascriptInterface
    fun appviewLocationDidChange(jsonString: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewLocationDidChange")
        UniversalWebViewUtils.updateUserLocation(jsonString)
    }

    @JavascriptInterface
    fun appviewDismiss(jsonString: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewDismiss()")
        // The destination parsed from the JSON reaches finishActivity as an Int, and the listener
        // decides how the screen closes.
        listener.finishActivity(UniversalWebViewUtils.getPreferredDestination(jsonString))
    }

    @JavascriptInterface
    fun appviewHandleError(error: String) {
        // Errors from the page are only logged under a fixed tag and are never forwarded to the
        // listener.
        Timber.tag("FAVORITES_WEBVIEW").i("error message = $error")
    }

    @JavascriptInterface
    fun appviewDidBecomeReady(jsonString: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewDidBecomeReady")
        // The JSON string is forwarded unparsed.
        listener.appviewDidBecomeReady(jsonString)
    }
}
