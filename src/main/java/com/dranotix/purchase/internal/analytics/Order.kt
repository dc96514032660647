/*
 * Holds the order fields handed to analytics listeners, all nullable.
 */
package com.dranotix.purchase.internal.analytics

data class Order(
    val id: String?,
    val isResale: Boolean?,
    val ticketQuantity: Int?,
    val basePriceTotal: Double?,
    val grandTotal: Double?,
    val currencyCode: String?,
)
