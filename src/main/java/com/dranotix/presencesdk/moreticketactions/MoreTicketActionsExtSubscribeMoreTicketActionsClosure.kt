/*
 * Runs as a suspend block that collects MoreTicketActionsFlow and turns each state into side
 * effects on the pager view: opening the web view, showing a deeplink toast, starting a ticket
 * transfer or sending SMS text. The web view state and the seat selection state are checked
 * independently, so one state can trigger one branch of each. Follow-up work is launched in the
 * view's lifecycleScope. The SMS text branch dispatches an event back into the same flow once it
 * finishes.
 */
package com.dranotix.presencesdk.moreticketactions

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dranotix.presencesdk.event_tickets.TmxTicketsPagerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the latest more-ticket-actions state and applies it to the given tickets pager view.
 */
internal class MoreTicketActionsExtSubscribeMoreTicketActionsClosure(
    private val view: TmxTicketsPagerView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest restarts this block for each new state, but the launched coroutines belong
        // to the view's lifecycleScope, so they keep running when a newer state arrives.
        MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
            // Only Start and CloseWithDeeplink are handled here; Close and StartTransferSell cause
            // no web view action in this block.
            if (it.webViewState is MoreTicketActionsState.WebViewState.Start) {
                view.moreTicketActionsModule?.openWebView()
                view.lifecycleScope.launch(block = MoreTicketActionsExtPageStartedClosure())
            } else if (it.webViewState is MoreTicketActionsState.WebViewState.CloseWithDeeplink) {
                Toast.makeText(
                    view.context,
                    "Jump to event with id ${it.webViewState.deeplink}",
                    Toast.LENGTH_LONG
                ).show()
                view.lifecycleScope.launch(block = MoreTicketActionsExtDeepLinkShownClosure())
            }
            if (it.seatSelectionState is MoreTicketActionsState.SeatSelectionState.TransferViaSMS) {
                // Keeps the transferable tickets whose mTicketId is among the selected ids; the
                // list is empty if none match.
                val eventTickets = view.presenter.transferableTickets.filter { eventTicket ->
                    it.seatSelectionState.selectedEventIds
                        .contains(eventTicket.mTicketId)
                }

                // launchWhenResumed holds the transfer until the view's lifecycle is at least
                // resumed.
                view.lifecycleScope.launchWhenResumed(
                    MoreTicketActionsExtStartTransferClosure(view, eventTickets)
                )
            }
            if (it.seatSelectionState is MoreTicketActionsState.SeatSelectionState.SentTextViaSMS) {
                view.lifecycleScope.launchWhenResumed {
                    view.presenter.startSendTextSMS(it.seatSelectionState.smsData)
                    // The emitted state has a Close web view and the default seat state, so a
                    // later collection will not repeat the SMS send.
                    MoreTicketActionsFlow.dispatch(
                        MoreTicketActionsEvent.OnCancelTransferSelected
                    )
                }
            }
        }
    }
}
