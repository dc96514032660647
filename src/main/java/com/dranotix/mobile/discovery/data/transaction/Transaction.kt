/*
 * Flat transaction summary whose ID and currency are non-null, unlike the parsed web model.
 */
package com.dranotix.mobile.discovery.data.transaction

data class Transaction(
    val transactionId: String,
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String
)
