/*
 * Declares the four entry points that JavaScript in a WebView can call to hand the app analytics
 * events as JSON strings.
 */
package com.dranotix.mobile.discovery.analytics

import android.webkit.JavascriptInterface

interface IUnifiedAnalyticsJsInterface {

    @JavascriptInterface
    fun appviewLogPageView(json: String)

    @JavascriptInterface
    fun appviewLogAction(json: String)

    @JavascriptInterface
    fun appviewTransactionEvent(json: String)

    @JavascriptInterface
    fun appviewAddToCartEvent(json: String)

}
