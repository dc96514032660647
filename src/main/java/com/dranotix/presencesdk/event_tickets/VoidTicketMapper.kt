/*
 * Builds a single EventTicket flagged as a voided order from the event's shared info and the ids
 * of all its voided host orders, so several voided orders show as one card.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.HostVoidedOrder
import com.dranotix.presencesdk.eventlist.TmxEventListModel.EventInfo

/**
 * Turns an event's voided host orders into the one voided-order card that stands for all of them.
 */
class VoidTicketMapper {

    fun map(voidedOrders: List<HostVoidedOrder>, eventInfo: EventInfo): EventTicket {
        val voidedTicket = EventTicket()
        voidedTicket.mEventName = eventInfo.mEventName
        voidedTicket.mEventImageLink = eventInfo.mEventImageLink
        voidedTicket.mArtistName = eventInfo.mArtistName
        voidedTicket.mArtistId = eventInfo.mArtistId
        voidedTicket.isVoidedOrder = true
        voidedTicket.mThirdPartyResale = eventInfo.mThirdPartyResale
        // Order ids keep the input order, and an empty list still yields a voided card with no
        // ids.
        voidedTicket.voidedOrderIds = voidedOrders.map { it.mOrderId }.toMutableList()
        return voidedTicket
    }
}
