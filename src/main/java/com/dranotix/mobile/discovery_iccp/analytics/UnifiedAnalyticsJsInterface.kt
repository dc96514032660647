/*
 * Receives analytics events as JSON strings from web page JavaScript and passes them to the
 * current listener. Page views and actions are flattened and turned into string maps by UalUtils.
 * Transaction and add-to-cart events are also parsed with Gson, and only when UalUtils builds a
 * Transaction or Cart are products and custom attributes derived and sent; otherwise the event is
 * dropped. setListener lacks @JavascriptInterface, so scripts cannot call it.
 */
package com.dranotix.mobile.discovery_iccp.analytics

import android.webkit.JavascriptInterface
import com.github.wnameless.json.flattener.JsonFlattener
import com.google.gson.Gson
import com.dranotix.mobile.discovery_iccp.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery_iccp.data.transaction.TransactionEvent

open class UnifiedAnalyticsJsInterface(private var listener: UnifiedAnalyticsListener) {

    @JavascriptInterface
    fun appviewLogPageView(json: String) {
        val cleaned = UalUtils.cleanMap(JsonFlattener.flattenAsMap(json))
        listener.didViewPage(cleaned)
    }

    @JavascriptInterface
    fun appviewLogAction(json: String) {
        val cleaned = UalUtils.cleanAction(JsonFlattener.flattenAsMap(json))
        listener.didPerformActionWith(cleaned)
    }

    fun setListener(listener: UnifiedAnalyticsListener) {
        this.listener = listener
    }

    @JavascriptInterface
    fun appviewTransactionEvent(json: String) {
        val dataObject = Gson().fromJson(json, TransactionEvent::class.java)
        val ccpTransaction = UalUtils.getTransaction(dataObject)

        if (ccpTransaction != null) {

            // The flat keys, such as transaction.item[0].productInfo.productID, let
            // cleanProductsList find each product's extra fields by matching its productID value.
            val transactionFlat = JsonFlattener.flattenAsMap(json)

            val cleanedListProduct = UalUtils.cleanProductsList(
                dataObject.transaction?.products,
                transactionFlat
            )

            listener.didTransaction(
                ccpTransaction,
                cleanedListProduct,
                UalUtils.cleanTransaction(transactionFlat)
            )
        }
    }

    @JavascriptInterface
    fun appviewAddToCartEvent(json: String) {
        val dataObject = Gson().fromJson(json, AddToCartEvent::class.java)
        val ccpCart = UalUtils.getCart(dataObject)

        // getCart returns null when the total or its currency is missing or blank, and the event
        // is then not reported.
        if (ccpCart != null) {
            val cartFlat = JsonFlattener.flattenAsMap(json)

            val cleanedListProduct = UalUtils.cleanProductsList(
                dataObject.cart?.products,
                cartFlat
            )

            listener.didAddToCart(
                ccpCart,
                cleanedListProduct,
                UalUtils.cleanAddToCart(cartFlat)
            )
        }
    }
}
