package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody.TmxPostingItem

/**
 * Turns each resale posting into one ticket card that stands for the posting's seats. The event's
 * own fields are filled later by EventTicketMapper.
 */
class TicketPostingMapper {

    fun map(postings: List<TmxPostingItem>): List<EventTicket> = postings.map { map(it) }

    private fun map(posting: TmxPostingItem): EventTicket {
        val ticket = EventTicket()
        ticket.mPostingId = posting.postingId
        ticket.mPosting = TmxPostingItem(posting)
        val postingTickets = posting.tickets
        if (!postingTickets.isNullOrEmpty()) {
            val first = postingTickets[0]
            if (first != null) {
                ticket.mSectionLabel = first.sectionLabel
                ticket.mRowLabel = first.rowLabel
                ticket.mOrderId = first.orderId?.ifEmpty { null }
                ticket.mTicketType = first.ticketType?.ifEmpty { null }
                ticket.mPostingId = first.postingId?.ifEmpty { null } ?: posting.postingId
                ticket.mTicketPrice = first.ticketPrice
                ticket.mIsHostTicket = first.isHostTicket
                ticket.mEventId = first.eventId
                ticket.mTicketId = first.ticketId
                if (postingTickets.size > 1) {
                    ticket.mSeatLabel = first.seatLabel + "-" + postingTickets[postingTickets.size - 1].seatLabel
                } else {
                    // One barcode cannot stand for several seats, so it is copied only for a
                    // single-seat posting.
                    ticket.setBarcode(first.barcode?.ifEmpty { null })
                    ticket.setBarcodeUrl(first.barcodeUrl?.ifEmpty { null })
                    ticket.mRenderStatus = first.renderStatus
                    ticket.mTransferStatus = first.transferStatus
                }
                if (posting.status.equals("pending", true)) {
                    ticket.mPostingStatus = "PENDING"
                }
                if (!first.seatPostingId.isNullOrEmpty()) {
                    ticket.mSeatPostingId = first.seatPostingId
                }
            }
            // The card shows the last recognized seat status; listed and sold seats are counted.
            postingTickets.forEach { seat ->
                when {
                    seat.postingStatus.equals("POSTED", true)
                            || seat.postingStatus.equals("NOT AVAILABLE", true) -> {
                        ticket.mPostingStatus = "POSTED"
                        ticket.mResaleListedCount++
                    }
                    seat.postingStatus.equals("PENDING POSTED", true) -> {
                        ticket.mPostingStatus = "PENDING POSTED"
                        ticket.mResaleListedCount++
                    }
                    seat.postingStatus.equals("SOLD", true) -> {
                        ticket.mResaleSoldCount++
                        ticket.mPostingStatus = "SOLD"
                    }
                }
            }
        }
        return ticket
    }
}
