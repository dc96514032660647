package com.dranotix.presencesdk.event_tickets

/**
 * Implementations may change the passed response body in place.
 */
interface EncodedOrderSetter {
    /**
     * Match up the orders in an `eventTickets` with an order provided by the host.
     *
     * @param eventTickets response body from the server to test and optionally modify
     */
    fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets : TmxEventTicketsResponseBody)
}
