package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * Picks the tickets that can still be put up for resale or transferred, by the same rules as the
 * event screen's ticket list.
 */
class AvailablePostingTransferMapper {

    fun getAvailablePostingTransferTickets(tickets: List<EventTicket>): TicketsFetcher.PostingTransferTickets {
        val postingTickets = mutableListOf<EventTicket>()
        val transferTickets = mutableListOf<EventTicket>()
        tickets.forEach { ticket ->
            val transferStatus = ticket.mTransferStatus
            val postingStatus = ticket.mPostingStatus
            if (transferStatus.isNullOrEmpty() || postingStatus.isNullOrEmpty()) return@forEach
            // A ticket in a posting is shown on its posting's card and is neither transferable
            // nor resellable.
            if (!ticket.mPostingId.isNullOrEmpty() && (postingStatus.equals("POSTED", true)
                        || postingStatus.equals("PENDING POSTED", true)
                        || postingStatus.equals("SOLD", true))
            ) return@forEach
            if (transferStatus == "AVAILABLE" && !postingStatus.equals("PENDING POSTED", true)) {
                transferTickets.add(ticket)
            }
            if (postingStatus == "AVAILABLE" && !transferStatus.equals("TRANSFER COMPLETE", true)) {
                postingTickets.add(ticket)
            }
        }
        return TicketsFetcher.PostingTransferTickets(postingTickets, transferTickets)
    }
}
