/*
 * Receives the analytics events decoded from the page. Page views and actions arrive as flat
 * string maps. Transactions and cart adds arrive as totals, a product list and custom attributes.
 */
package com.dranotix.mobile.discovery.analytics

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction

interface UnifiedAnalyticsListener {
    fun didViewPage(pageView: Map<String, String>)
    fun didPerformActionWith(action: Map<String, String>)
    fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>
    )

    fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>)
}
