/*
 * Response model for a ticket fetch: the tickets, any voided orders and optional failures.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class TmxTickets(
    val voided_orders: Array<VoidedOrder>,
    val failed: Array<TmxError>?,
    val tickets: Array<TmxTicket>
)
