/*
 * Declares the callbacks that CheckoutWebviewJsInterface forwards from checkout webview
 * JavaScript, extending UnifiedWebListener, with JSON payloads delivered as raw strings.
 */
package com.dranotix.mobile.android.library.tracking.ual.checkout

import com.dranotix.mobile.discovery.unified.UnifiedWebListener

/**
 * Checkout Appview Json Callback Functions.
 */
interface CheckoutWebviewListener : UnifiedWebListener {
    fun cartExpirationTimerDidUpdate(timeRemaining: String?)

    fun didCompleteOrder(json: String)

    /**
     * CheckoutWebviewJsInterface never calls this, since it only logs the matching event.
     */
    fun digitalDataDidFinalize(json: String)

    fun didPresentError(errorCode: String)

    fun didViewUpsells()

    fun didLaunchExternalUrl(json: String)

    fun didViewBilling()

    fun didViewShipping()

    fun didStartAnimating()

    fun didStopAnimating()
}
