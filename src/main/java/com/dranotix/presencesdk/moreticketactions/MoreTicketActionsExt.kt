/*
 * Links the ticket pager, seat selection and transfer dialog views to the shared
 * MoreTicketActionsFlow state and provides helpers that group tickets or map them to and from ids.
 * Each subscriber collects moreTicketActionsState with collectLatest. It acts only on its own seat
 * selection state and ignores all others. After acting, it dispatches an event back to the flow.
 */
package com.dranotix.presencesdk.moreticketactions

import androidx.lifecycle.lifecycleScope
import com.dranotix.presencesdk.common.TmxSpecificSeatGroupAdapter
import com.dranotix.presencesdk.common.TmxSpecificSeatSelectionView
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.presencesdk.event_tickets.TmxTicketsPagerView
import com.dranotix.presencesdk.transfer.TmxTransferDialogView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The collecting block is the closure object passed here, bound to this pager view and run in the
 * view lifecycle scope.
 */
internal fun TmxTicketsPagerView.subscribeMoreTicketActions() {
    viewLifecycleOwner.lifecycleScope.launch(
        block = MoreTicketActionsExtSubscribeMoreTicketActionsClosure(this)
    )
}

internal fun TmxSpecificSeatSelectionView.subscribeMoreTicketActions() {
    // launchWhenResumed suspends collection while the view is not resumed, so seats are selected
    // only while it is resumed.
    lifecycleScope.launchWhenResumed {
        MoreTicketActionsFlow.moreTicketActionsState.collectLatest { state ->
            when (val seatSelectionState = state.seatSelectionState) {
                is MoreTicketActionsState.SeatSelectionState.SelectSeats -> {
                    // Each returned map entry is passed as key and value to
                    // selectSeatsFromMoreTicketActionsFlow.
                    getTransferableSelectedSeatsForMoreTicketActionsFlow(seatSelectionState.selectedEvents)
                        .forEach { selectSeatsFromMoreTicketActionsFlow(it.key, it.value) }
                
                    // Dispatches only after every entry is selected.
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSeatsSelected)
                }
                else -> {
                }
            }
        }
    }
}

internal fun TmxTransferDialogView.subscribeMoreTicketActions() {
    viewLifecycleOwner.lifecycleScope.launch {
        MoreTicketActionsFlow.moreTicketActionsState.collectLatest { state ->
            when (state.seatSelectionState) {
                is MoreTicketActionsState.SeatSelectionState.MoveNext -> {
                    // The screen advances before OnNextClicked is dispatched.
                    nextScreen()
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnNextClicked)
                }
                else -> {
                }
            }
        }
    }
}

internal fun TmxSpecificSeatGroupAdapter.getSelectedTicketsForTransferBySeatGroup(
    selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>
): MutableMap<String, List<TmxEventTicketsResponseBody.EventTicket>> {
    // Because this is a HashMap, the seat group order of ticketsMap is not kept.
    val selectedTicketsInEachSeatGroup = hashMapOf<String, List<TmxEventTicketsResponseBody.EventTicket>>()
    // Groups with no selected ticket are left out. For example, A=[t1,t2], B=[t3] and selected
    // [t2] gives {A=[t2]}.
    ticketsMap.forEach { (seatGroupId, tickets) ->
        tickets.filter { eventTicket ->
            selectedTickets.contains(eventTicket)
        }.also { selectedTicketsInSeatGroup ->
            selectedTicketsInSeatGroup
                .takeIf { selectedTicketsInSeatGroup.isNotEmpty() }
                ?.also { selectedTicketsInEachSeatGroup[seatGroupId] = selectedTicketsInSeatGroup }
        }
    }
    return selectedTicketsInEachSeatGroup
}

/**
 * Keeps the receiver's order, not the order of ticketIds; ids that match no ticket are ignored.
 */
internal fun List<TmxEventTicketsResponseBody.EventTicket>.getEventTicketsFromTicketIds(
    ticketIds: List<String>
): List<TmxEventTicketsResponseBody.EventTicket> {
    val eventTickets = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()

    this.forEach { ticket ->
        if (ticket.mTicketId in ticketIds) {
            eventTickets.add(ticket)
        }
    }

    return eventTickets
}

/**
 * Output keeps the receiver's size and order. Null or blank ids become an empty string, so [a,
 * null] gives [a, ""].
 */
internal fun List<TmxEventTicketsResponseBody.EventTicket>.getTicketIdsFromEventTickets(): ArrayList<String> =
    ArrayList(map { ticket -> (ticket.mTicketId).takeIf { !it.isNullOrBlank() } ?: "" })
