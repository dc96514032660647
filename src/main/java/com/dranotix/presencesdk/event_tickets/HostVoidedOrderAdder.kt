/*
 * Prepends one entry, mapped from the voided orders, to a tickets response so that the entry comes
 * first.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel

internal class HostVoidedOrderAdder(
    val eventInfo: TmxEventListModel.EventInfo,
    private val voidMapper: VoidTicketMapper
) : VoidedOrderAdder {
    override fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody?) {
        if (eventTickets == null) return
        val voidedOrders: List<TmxEventTicketsResponseBody.HostVoidedOrder>? =
            eventTickets.voidedOrders?.takeIf { it.isNotEmpty() }

        // A null or empty voidedOrders leaves the response unchanged. A null tickets list is
        // replaced by a new single-entry list.
        voidedOrders?.let { hostVoidedOrders ->
            eventTickets.tickets?.add(0, voidMapper.map(hostVoidedOrders, eventInfo))
                ?: run {
                    eventTickets.tickets = listOf(voidMapper.map(hostVoidedOrders, eventInfo))
                }
        }
    }
}
