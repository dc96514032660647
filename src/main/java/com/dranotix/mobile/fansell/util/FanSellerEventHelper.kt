/*
 * Turns raw tickets and events into display rows (FanSellerEvent), one row per group of tickets. A
 * first pass groups tickets by order and then, inside each order, by posting id, keeping only
 * listing statuses: posted, pending, sold and expired. A second pass groups tickets by event and
 * then by status, keeping only AVAILABLE and NOT AVAILABLE. Each group is matched to its event
 * through its first ticket's event id, and a NOT AVAILABLE group of a past event is dropped. One
 * row is built from the first ticket, plus the seat range and the count taken from the whole
 * group.
 */
package com.dranotix.mobile.fansell.util

import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.datamodel.TmxEvent
import com.dranotix.mobile.fansell.data.datamodel.TmxEvents
import com.dranotix.mobile.fansell.data.datamodel.TmxTicket
import com.dranotix.mobile.fansell.data.datamodel.TmxTickets
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_AVAILABLE
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_EXPIRED
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_NOT_AVAILABLE
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_PENDING_CANCELLED
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_PENDING_POSTED
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_POSTED
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_SOLD

/**
 * Utility class to provide functions to create Fan Seller Events.
 */
object FanSellerEventHelper {
    /**
     * Rows from the order pass come first, then rows from the event pass. The two status sets
     * don't overlap, so a ticket appears in at most one row. A ticket whose status is in neither
     * set appears in none. Groups keep first-seen order because mutableMapOf is a LinkedHashMap.
     */
    fun createFanSellerEvents(
        email: String,
        tmxEvents: TmxEvents,
        tmxTickets: TmxTickets
    ): List<FanSellerEvent> {
        val fanSellerEvents = mutableListOf<FanSellerEvent>()

        val groupingTicketsByOrderIdMap = groupTicketsByOrderId(tmxTickets.tickets)

        for (ticketsWithSameOrder in groupingTicketsByOrderIdMap.values) {
            fanSellerEvents.addAll(
                getFanSellerEventsWithinSameOrder(
                    email, tmxEvents.events, ticketsWithSameOrder
                )
            )
        }

        val groupingTicketsByEventIdMap = groupTicketsByEventId(tmxTickets.tickets)

        for (ticketsWithSameEvent in groupingTicketsByEventIdMap.values) {
            fanSellerEvents.addAll(
                getFanSellerEventsWithinSameEvent(
                    email, tmxEvents.events, ticketsWithSameEvent
                )
            )
        }
        return fanSellerEvents
    }

    /**
     * Runs the same two passes as the overload above, but takes lists, which are turned into
     * arrays so the array-based helpers can be reused.
     */
    fun createFanSellerEvents(email: String, tmxEvents: List<TmxEvent>, tmxTickets: List<TmxTicket>): List<FanSellerEvent> {
        val fanSellerEvents = mutableListOf<FanSellerEvent>()

        val groupingTicketsByOrderIdMap = groupTicketsByOrderId(tmxTickets.toTypedArray())

        for (ticketsWithSameOrder in groupingTicketsByOrderIdMap.values) {
            fanSellerEvents.addAll(
                getFanSellerEventsWithinSameOrder(
                    email, tmxEvents.toTypedArray(), ticketsWithSameOrder
                )
            )
        }

        val groupingTicketsByEventIdMap = groupTicketsByEventId(tmxTickets.toTypedArray())

        for (ticketsWithSameEvent in groupingTicketsByEventIdMap.values) {
            fanSellerEvents.addAll(
                getFanSellerEventsWithinSameEvent(
                    email, tmxEvents.toTypedArray(), ticketsWithSameEvent
                )
            )
        }
        return fanSellerEvents
    }

    /**
     * Buckets tickets by event_id, keeping the first-seen order of both the keys and the tickets
     * within each key.
     */
    private fun groupTicketsByEventId(tickets: Array<TmxTicket>): Map<String, List<TmxTicket>> {
        val results = mutableMapOf<String, MutableList<TmxTicket>>()
        for (ticket in tickets) {
            if (results.containsKey(ticket.event_id)) {
                results[ticket.event_id]?.add(ticket)
            } else {
                results[ticket.event_id] = mutableListOf<TmxTicket>().apply {
                    add(ticket)
                }
            }
        }
        return results
    }

    /**
     * Uses the same bucketing, keyed on order_id: tickets A (order 1), B (order 2) and C (order 1)
     * give {1: [A, C], 2: [B]}.
     */
    private fun groupTicketsByOrderId(tickets: Array<TmxTicket>): Map<String, List<TmxTicket>> {
        val results = mutableMapOf<String, MutableList<TmxTicket>>()
        for (ticket in tickets) {
            if (results.containsKey(ticket.order_id)) {
                results[ticket.order_id]?.add(ticket)
            } else {
                results[ticket.order_id] = mutableListOf<TmxTicket>().apply {
                    add(ticket)
                }
            }
        }
        return results
    }

    private fun getFanSellerEventsWithinSameOrder(
        email: String, tmxEvents: Array<TmxEvent>, tickets: List<TmxTicket>
    ): List<FanSellerEvent> {
        val fanSellerEvents: MutableList<FanSellerEvent> = mutableListOf()
        // These are the statuses that belong to an actual listing; AVAILABLE and NOT AVAILABLE are
        // handled by the event pass instead.
        val postingStatusSet = setOf(
            POSTING_STATUS_EXPIRED, POSTING_STATUS_POSTED, POSTING_STATUS_SOLD,
            POSTING_STATUS_PENDING_POSTED, POSTING_STATUS_PENDING_CANCELLED
        )
        val groupingTicketsByPostingIdMap = groupTicketsByPostingId(tickets, postingStatusSet)

        for (ticketsWithSamePosting in groupingTicketsByPostingIdMap.values) {
            // A group whose event isn't found in the event array is skipped without a row.
            val tmxEvent = getTmxEvent(tmxEvents, ticketsWithSamePosting)
            if (tmxEvent != null) {
                val isPastEvent = tmxEvent.past_event
                // The first ticket's status stands for the whole group.
                val postingStatus = ticketsWithSamePosting[0].posting_status
                // Keeps the group unless the event is past and the status is NOT AVAILABLE. A
                // future event keeps every status; a past event keeps all statuses except NOT
                // AVAILABLE.
                if (!isPastEvent || postingStatus != POSTING_STATUS_NOT_AVAILABLE) {
                    fanSellerEvents.add(
                        buildFanSellerEvent(email, tmxEvent, ticketsWithSamePosting)
                    )
                }
            }
        }
        return fanSellerEvents
    }

    private fun getFanSellerEventsWithinSameEvent(
        email: String, tmxEvents: Array<TmxEvent>, tickets: List<TmxTicket>
    ): List<FanSellerEvent> {
        val fanSellerEvents: MutableList<FanSellerEvent> = mutableListOf<FanSellerEvent>()
        // Tickets without a listing are grouped by status rather than posting id. All AVAILABLE
        // tickets of one event therefore form one row, and all NOT AVAILABLE tickets form another.
        val postingStatusSet = setOf(POSTING_STATUS_AVAILABLE, POSTING_STATUS_NOT_AVAILABLE)
        val groupingTicketsByPostingStatusMap = groupTicketsByPostingStatus(tickets, postingStatusSet)

        for (ticketsWithSamePostingStatus in groupingTicketsByPostingStatusMap.values) {

            val tmxEvent = getTmxEvent(tmxEvents, ticketsWithSamePostingStatus)
            if (tmxEvent != null) {
                val isPastEvent = tmxEvent.past_event
                val postingStatus = ticketsWithSamePostingStatus[0].posting_status
                // For a past event, the NOT AVAILABLE row is dropped, while an AVAILABLE row is
                // kept.
                if (!isPastEvent || postingStatus != POSTING_STATUS_NOT_AVAILABLE) {
                    fanSellerEvents.add(
                        buildFanSellerEvent(email, tmxEvent, ticketsWithSamePostingStatus)
                    )
                }
            }
        }
        return fanSellerEvents
    }

    private fun groupTicketsByPostingId(
        tickets: List<TmxTicket>, statusSet: Set<String>
    ): Map<String, List<TmxTicket>> {
        val results = mutableMapOf<String, MutableList<TmxTicket>>()

        for (ticket in tickets) {
            // Tickets whose status is not in statusSet are left out of every group.
            if (statusSet.contains(ticket.posting_status)) {
                if (results.containsKey(ticket.posting_id)) {
                    results[ticket.posting_id]?.add(ticket)
                } else {
                    results[ticket.posting_id] = mutableListOf<TmxTicket>().apply {
                        add(ticket)
                    }
                }
            }
        }
        return results
    }

    private fun groupTicketsByPostingStatus(
        tickets: List<TmxTicket>, statusSet: Set<String>
    ): Map<String, List<TmxTicket>> {
        val results = mutableMapOf<String, MutableList<TmxTicket>>()
        for (ticket in tickets) {
            if (statusSet.contains(ticket.posting_status)) {
                // Keyed on the status itself, so there is at most one group per status in
                // statusSet, which means at most two groups per event in the event pass.
                if (results.containsKey(ticket.posting_status)) {
                    results[ticket.posting_status]?.add(ticket)
                } else {
                    results[ticket.posting_status] = mutableListOf<TmxTicket>().apply {
                        add(ticket)
                    }
                }
            }
        }
        return results
    }

    private fun getTmxEvent(events: Array<TmxEvent>, tickets: List<TmxTicket>): TmxEvent? {
        // Relies on the group being non-empty, which holds because each group is created with one
        // ticket. A ticket's event id may match either event_id or unique_id, and the first event
        // in array order wins.
        val eventIdFromTicket = tickets[0].event_id
        for (tmxEvent in events) {
            if (tmxEvent.event_id == eventIdFromTicket || tmxEvent.unique_id == eventIdFromTicket) {
                return tmxEvent
            }
        }
        return null
    }

    private fun buildFanSellerEvent(
        email: String, tmxEvent: TmxEvent, tickets: List<TmxTicket>
    ): FanSellerEvent {
        // The order, ticket and posting ids and the status come from the first ticket only; the
        // rest of the group adds just the seat range and the count.
        val ticket = tickets[0]
        var addDatetime = ""
        var ticketPrice = ""
        var feePrice = ""
        var payoutPrice = ""
        // A ticket with no posting leaves the date and the three price fields as empty strings.
        ticket.posting?.let { posting ->
            addDatetime = posting.add_datetime
            ticketPrice = posting.ticket_price.amount
            feePrice = posting.fee_price.amount
            payoutPrice = posting.payout_price.amount
        }
        // Arguments are positional, so their order must follow FanSellerEvent's constructor. The
        // status passes through getPostingStatus, so past listings are shown as expired.
        return FanSellerEvent(
            email,
            tmxEvent.event_id,
            tmxEvent.event_image?.url ?: "",
            ticket.order_id,
            ticket.ticket_id,
            ticket.posting_id ?: "",
            tmxEvent.name ?: "",
            getEventTimeString(tmxEvent),
            getFormattedVenueName(tmxEvent),
            getSeatString(tickets),
            tickets.size,
            getPostingStatus(tmxEvent.past_event, ticket.posting_status),
            ticket.ticket_price,
            addDatetime,
            ticketPrice,
            feePrice,
            payoutPrice
        )
    }

    /**
     * Without an event date, the event status text is used instead, so this field may hold a
     * status rather than a date-time string.
     */
    private fun getEventTimeString(tmxEvent: TmxEvent): String {
        return if (tmxEvent.event_date == null) {
            tmxEvent.event_status
        } else {
            tmxEvent.event_date.datetime
        }
    }

    /**
     * Without a venue the name is empty, and without an address it is just the venue name;
     * otherwise it reads like "Arena · City, Region".
     */
    private fun getFormattedVenueName(tmxEvent: TmxEvent): String {
        return when {
            tmxEvent.venue == null -> {
                ""
            }
            tmxEvent.venue.address == null -> {
                tmxEvent.venue.name
            }
            else -> {
                "${tmxEvent.venue.name} \u00B7 ${tmxEvent.venue.address.city}, ${tmxEvent.venue.address.region}"
            }
        }
    }

    /**
     * Produces text such as "Sec 101, Row B, Seat 4" for one ticket and "Sec 101, Row B, Seats
     * 3-6" for a group.
     */
    private fun getSeatString(tickets: List<TmxTicket>): String {
        val ticket = tickets[0]
        val builder = StringBuilder()
        builder.append("${"Sec"} ${ticket.section_label}, ")
        builder.append("${"Row"} ${ticket.row_label}, ")

        when {
            tickets.size == 1 -> {
                builder.append("${"Seat"} ${ticket.seat_label}")
            }
            // A first ticket that already spans a range supplies the range directly.
            ticket.seat_from != ticket.seat_thru -> {
                builder.append("${"Seats"} ${ticket.seat_from}-${ticket.seat_thru}")
            }
            else -> {
                // Otherwise the labels of the lowest and highest seat_index in the group are used:
                // indexes 7, 5 and 6 give "Seats 5-7".
                builder.append("${"Seats"} ${getSeatFrom(tickets)}-${getSeatThru(tickets)}")
            }
        }
        return builder.toString()
    }

    private fun getSeatFrom(tickets: List<TmxTicket>): String {
        var seatLabelFrom = ""
        // Starting at Int.MAX_VALUE lets the first parsed index win. Tickets with a null or empty
        // seat_index are skipped, and if no ticket has one the label is empty. toInt throws on a
        // non-numeric index.
        var seatIndexFrom = Int.MAX_VALUE
        for (ticket in tickets) {
            if (!ticket.seat_index.isNullOrEmpty()) {
                val seatIndex = ticket.seat_index.toInt()
                // Strict comparison, so on equal indexes the earlier ticket's label is kept.
                if (seatIndexFrom > seatIndex) {
                    seatIndexFrom = seatIndex
                    seatLabelFrom = ticket.seat_label
                }
            }
        }
        return seatLabelFrom
    }

    private fun getSeatThru(tickets: List<TmxTicket>): String {
        var seatLabelThru = ""
        // Mirrors getSeatFrom: starting at Int.MIN_VALUE lets the first parsed index become the
        // maximum.
        var seatIndexThru = Int.MIN_VALUE
        for (ticket in tickets) {
            if (!ticket.seat_index.isNullOrEmpty()) {
                val seatIndex = ticket.seat_index.toInt()
                if (seatIndexThru < seatIndex) {
                    seatIndexThru = seatIndex
                    seatLabelThru = ticket.seat_label
                }
            }
        }
        return seatLabelThru
    }

    private fun getPostingStatus(isPastEvent: Boolean, postingStatus: String): String {
        // A past event's live or pending listing shows as EXPIRED; SOLD, PENDING CANCELED and
        // every other status pass through unchanged.
        if (isPastEvent && (postingStatus == POSTING_STATUS_POSTED || postingStatus == POSTING_STATUS_PENDING_POSTED)) {
            return POSTING_STATUS_EXPIRED
        } else {
            return postingStatus
        }
    }
}
