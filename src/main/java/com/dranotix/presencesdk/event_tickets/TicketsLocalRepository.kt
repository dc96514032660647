package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.presencesdk.eventlist.TmxEventListModel.EventInfo

/**
 * Local store of an event's fetched tickets. Host events key the list by order id, Archtics events
 * by member id; the other key is passed as an empty string.
 */
interface TicketsLocalRepository {
    /**
     * Returns false when the list could not be written.
     */
    suspend fun persistTickets(
        eventInfo: EventInfo,
        tickets: List<EventTicket>,
        orderId: String,
        memberId: String,
        ticketType: String
    ): Boolean

    /**
     * Returns null when nothing is stored under these keys.
     */
    suspend fun loadTickets(
        eventInfo: EventInfo,
        orderId: String,
        memberId: String,
        ticketType: String
    ): List<EventTicket>?
}
