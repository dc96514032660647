/*
 * Exposes methods to JavaScript running in the checkout webview and forwards each call to the
 * CheckoutWebviewListener given at construction. The same listener is also handed to
 * UnifiedJsInterface. Payloads arrive from JavaScript as strings and are passed through unchanged.
 * digitalDataDidFinalize is the one method that only logs its payload and does not reach the
 * listener.
 */
package com.dranotix.mobile.android.library.tracking.ual.checkout

import android.webkit.JavascriptInterface
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import timber.log.Timber

class CheckoutWebviewJsInterface(listener: CheckoutWebviewListener) : UnifiedJsInterface(listener) {
    /**
     * Holds the constructor's listener; each forwarding method checks it for null before calling
     * it.
     */
    private var listener: CheckoutWebviewListener? = null

    init {
        this.listener = listener
    }

    /**
     * Start the processing loader (spinner, progress).
     */
    @JavascriptInterface
    fun startAnimating() {
        // WebView calls @JavascriptInterface methods on a background thread, so the listener must
        // move UI work to the main thread itself.
        if (listener != null) {
            listener?.didStartAnimating()
        }
    }

    /**
     * Stop the processing loader.
     */
    @JavascriptInterface
    fun stopAnimating() {
        if (listener != null) {
            listener?.didStopAnimating()
        }
    }

    /**
     * timeRemaining may be null and is passed on unchanged.
     */
    @JavascriptInterface
    fun cartExpirationTimerDidUpdate(timeRemaining: String?) {
        if (listener != null) {
            listener?.cartExpirationTimerDidUpdate(timeRemaining)
        }
    }

    @JavascriptInterface
    fun didCompleteOrder(json: String) {
        if (listener != null) {
            listener?.didCompleteOrder(json)
        }
    }

    @JavascriptInterface
    fun digitalDataDidFinalize(json: String) {
        // Only logs the payload; the listener's digitalDataDidFinalize is not called from here.
        Timber.i("digitalDataDidFinalize:$json")
    }

    @JavascriptInterface
    fun presentError(errorCode: String) {
        if (listener != null) {
            listener?.didPresentError(errorCode)
        }
    }

    @JavascriptInterface
    fun viewUpsells() {
        if (listener != null) {
            listener?.didViewUpsells()
        }
    }

    @JavascriptInterface
    fun viewShipping() {
        if (listener != null) {
            listener?.didViewShipping()
        }
    }

    @JavascriptInterface
    fun viewBilling() {
        if (listener != null) {
            listener?.didViewBilling()
        }
    }

    @JavascriptInterface
    fun appviewCheckoutOpenExternalURL(json: String) {
        if (listener != null) {
            listener?.didLaunchExternalUrl(json)
        }
    }
}
