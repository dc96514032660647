/*
 * Holds a cart's total, tax, shipping and currency as plain values, with no JSON key annotations.
 */
package com.dranotix.mobile.discovery.data.cart

data class Cart(
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String
)
