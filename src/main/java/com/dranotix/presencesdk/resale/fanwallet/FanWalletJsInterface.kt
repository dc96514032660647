/*
 * Bridges JavaScript in a fan wallet WebView to a FanWalletWebViewListener: each exposed method
 * passes its raw JSON string straight to the matching listener callback, except page-view logs,
 * which are dropped.
 */
package com.dranotix.presencesdk.resale.fanwallet

import android.webkit.JavascriptInterface

internal class FanWalletJsInterface(listener: FanWalletWebViewListener) {
    private var listener: FanWalletWebViewListener? = listener

    /**
     * WebView invokes these off the main thread, so listener callbacks must switch threads before
     * touching views.
     */
    @JavascriptInterface
    fun appViewLogAction(json: String) {
        listener?.didPerformActionWith(json)
    }

    @JavascriptInterface
    fun appviewLogPageView(json: String) {
        // Intentionally ignored.
    }

    @JavascriptInterface
    fun appViewOnNoContent(json: String) {
        listener?.onNoContent(json)
    }

    @JavascriptInterface
    fun appViewOnError(json: String) {
        listener?.onError(json)
    }

    @JavascriptInterface
    fun appViewOnWalletItemChange(json: String) {
        listener?.onWalletItemChange(json)
    }

    @JavascriptInterface
    fun onGettingResult(hasSeletedItem: String, json: String) {
        listener?.onGettingResult(hasSeletedItem, json)
    }
}
