/*
 * Builds one display ticket per transfer. Event fields are copied from the event info, and then
 * the status, the counts and the seat labels come from the transfer. When the transfer lists fewer
 * seats than it declares, its own section, row and seat range fill the card. Otherwise the first
 * seat after sorting supplies the price, section, row, order and seat type. The seat labels end up
 * both as a joined text and as the bundled list.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.presencesdk.eventlist.TmxEventListModel.EventInfo
import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem
import com.dranotix.presencesdk.util.CommonUtils

/**
 * Turns each transfer of the event into one ticket card that stands for the transferred seats.
 */
class TicketTransferMapper {

    fun map(eventInfo: EventInfo, transfers: List<TmxTransferDetailItem>): List<EventTicket> =
        transfers.map { map(eventInfo, it) }

    private fun map(eventInfo: EventInfo, transfer: TmxTransferDetailItem): EventTicket {
        val ticket = EventTicket()
        ticket.mEventName = eventInfo.mEventName
        ticket.mEventImageLink = eventInfo.mEventImageLink
        ticket.mArtistName = eventInfo.mArtistName
        ticket.mArtistId = eventInfo.mArtistId
        ticket.mTransferDate = transfer.transferDate
        ticket.mTransferId = transfer.transferId
        ticket.setRecipient(transfer.recipient)

        // A null seat list counts as 0 listed seats. For example, 2 listed seats with a
        // ticketCount of 4 give 4.
        val listedCount = transfer.tickets?.size ?: 0
        // The larger of the listed seats and the declared ticket count is taken.
        if (transfer.status.equals("complete", true)) {
            ticket.mTransferStatus = "TRANSFER COMPLETE"
            ticket.mTransferClaimedCount = maxOf(listedCount, transfer.ticketCount)
        } else if (transfer.status.equals("pending", true)) {
            ticket.mTransferStatus = "TRANSFER PENDING"
            ticket.mTransferSentCount = maxOf(listedCount, transfer.ticketCount)
        }

        val transferTickets = transfer.tickets
        val seatLabels = mutableListOf<String>()
        // Example: 3 listed seats against a ticketCount of 5 take this branch, so a partial seat
        // list never decides the section or row.
        if (transferTickets == null || transferTickets.isEmpty() || transferTickets.size < transfer.ticketCount) {
            // Without the seats themselves, the section, row and seat range the transfer carries
            // are used.
            ticket.mSectionLabel = transfer.sectionLabel
            ticket.mRowLabel = transfer.rowLabel
            // Distinct start and end seats both become labels, while an equal pair collapses to
            // one. Null or empty ends are dropped, so the list can be empty.
            listOf(transfer.startSeatNumber, transfer.endSeatNumber)
                .filter { !it.isNullOrEmpty() }
                .distinct()
                .forEach { seatLabels.add(it) }
        } else {
            // After sorting with the seat comparator, the first seat stands for the whole card.
            // mEventId is only set in this branch.
            val sortedTickets = transferTickets.sortedWith(TmxTransferDetailItem.Ticket.seatsComparator)
            val first = sortedTickets[0]
            ticket.mEventId = first.eventId
            sortedTickets.forEach { seatLabels.add(it.seatLabel) }
            ticket.mTicketPrice = first.ticketPrice.toFloat()
            // A null host flag is read as false.
            ticket.mIsHostTicket = first.isHostTicket ?: false
            ticket.mSectionLabel = first.sectionLabel
            ticket.mRowLabel = first.rowLabel
            ticket.mOrderId = first.orderId
            ticket.mSeatType = first.seatType
        }
        ticket.mSeatLabel = CommonUtils.generateSelectedSeatsText(seatLabels)
        // The same list that built mSeatLabel is stored as the bundled list.
        ticket.mBundledSeatLabelList = seatLabels
        return ticket
    }
}
