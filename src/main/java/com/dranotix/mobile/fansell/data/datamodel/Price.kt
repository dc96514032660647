/*
 * Pairs a currency with an amount and its cents form, all strings.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class Price(
    val currency: String,
    val amount: String,
    val amountInCents: String
)
