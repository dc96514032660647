/*
 * Hook that may mark a ticket response as a voided order; null responses are accepted.
 */
package com.dranotix.presencesdk.event_tickets

interface VoidedOrderAdder {
    fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody?)
}
