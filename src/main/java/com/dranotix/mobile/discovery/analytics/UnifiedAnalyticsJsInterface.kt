/*
 * Receives analytics JSON from the page and passes it to the listener. Page views and actions are
 * only flattened and cleaned. Transactions and cart adds are first parsed with Gson into typed
 * events and checked by UalUtils. The same JSON is then flattened to build the product list and
 * custom attributes. The WebView calls these methods on a background thread, so the listener is
 * called off the main thread.
 */
package com.dranotix.mobile.discovery.analytics

import android.webkit.JavascriptInterface
import com.github.wnameless.json.flattener.JsonFlattener
import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent

open class UnifiedAnalyticsJsInterface(listener: UnifiedAnalyticsListener) :
    IUnifiedAnalyticsJsInterface {

    /**
     * This field is nullable so setListener(null) can detach the listener. Every callback goes
     * through ?., so events that arrive while it is null are parsed and then dropped.
     */
    private var listener: UnifiedAnalyticsListener? = listener

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        JsonFlattener.flattenAsMap(json).let { pageViewFlat ->
            listener?.didViewPage(UalUtils.cleanMap(pageViewFlat))
        }
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        JsonFlattener.flattenAsMap(json).let { actionFlat ->
            listener?.didPerformActionWith(UalUtils.cleanAction(actionFlat))
        }
    }

    fun setListener(listener: UnifiedAnalyticsListener?) {
        this.listener = listener
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        Gson().fromJson(json, TransactionEvent::class.java)?.let {
            // Inside run, this is the validated Transaction and it is still the parsed
            // TransactionEvent. This is why it.transaction supplies the product items.
            UalUtils.getTransaction(it)?.run {
                JsonFlattener.flattenAsMap(json).let { transactionFlat ->
                    val products = UalUtils.cleanProductsList(it.transaction?.products, transactionFlat)
                    listener?.didTransaction(
                        transaction = this,
                        products = products,
                        customAttributes = UalUtils.cleanTransaction(transactionFlat)
                    )
                }

            }
        }
    }

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        // Gson returns null for empty input, and the let then skips the event. An event with no
        // valid currency is also skipped, because getCart returns null.
        Gson().fromJson(json, AddToCartEvent::class.java)?.let { cart ->
            UalUtils.getCart(cart)
                ?.run {
                    JsonFlattener.flattenAsMap(json).let { cartFlat ->
                        val products = UalUtils.cleanProductsList(cart.cart?.products, cartFlat)
                        listener?.didAddToCart(
                            cart = this,
                            products = products,
                            customAttributes = UalUtils.cleanAddToCart(cartFlat)
                        )
                    }

                }
        }
    }


}
