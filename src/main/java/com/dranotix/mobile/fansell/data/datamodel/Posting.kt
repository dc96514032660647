/*
 * Holds one posting's two flags, four Price values, identifiers, status and added time, all as
 * read-only properties.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class Posting (
    val is_host: Boolean,
    val is_archtics: Boolean,
    val payout_price: Price,
    val fee_price: Price,
    val ticket_price: Price,
    val buyer_price: Price,
    val posting_id: String,
    val payout_method: String,
    val status: String,
    val add_datetime: String)
