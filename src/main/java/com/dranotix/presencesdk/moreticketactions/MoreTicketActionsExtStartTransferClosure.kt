/*
 * Closure that starts a transfer on the pager's presenter and then dispatches
 * OnSeatSelectionViewOpened with the tickets it was given. Both steps run in one invoke, in that
 * order, in whatever scope the caller supplies. The ticket list is the reference passed at
 * construction and is read only when invoke runs.
 */
package com.dranotix.presencesdk.moreticketactions

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.presencesdk.event_tickets.TmxTicketsPagerView
import kotlinx.coroutines.CoroutineScope

internal class MoreTicketActionsExtStartTransferClosure(
    private val pagerView: TmxTicketsPagerView,
    private val selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Starts the transfer first, then opens seat selection with the tickets captured at
     * construction time.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        pagerView.presenter.startTransfer()
        MoreTicketActionsFlow.dispatch(
            MoreTicketActionsEvent.OnSeatSelectionViewOpened(
                eventTickets = selectedTickets
            )
        )
    }
}
