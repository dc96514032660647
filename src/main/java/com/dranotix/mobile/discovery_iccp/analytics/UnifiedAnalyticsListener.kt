/*
 * Callbacks for analytics events decoded by the JavaScript bridge; all maps hold String keys and
 * values, and transaction and cart callbacks also get the typed entity and product list.
 */
package com.dranotix.mobile.discovery_iccp.analytics

import com.dranotix.mobile.discovery_iccp.data.cart.Cart
import com.dranotix.mobile.discovery_iccp.data.transaction.Product
import com.dranotix.mobile.discovery_iccp.data.transaction.Transaction

interface UnifiedAnalyticsListener {

    fun didViewPage(pageView: Map<String, String>)

    fun didPerformActionWith(action: Map<String, String>)

    fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>)

    fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>)

}
