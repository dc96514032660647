/*
 * Holds cart amounts, tax, shipping and currency, with no Gson name annotations.
 */
package com.dranotix.mobile.discovery_iccp.data.cart

data class Cart(
    val totalAmount: Int,
    val tax: Int,
    val shipping: Int,
    val paymentMethod: String?,
    val currency: String,
    val shippingMethod: String?,
)
