/*
 * Holds the single, process-wide state for more-ticket-actions and turns events into new states.
 * Each call to dispatch maps one event to a freshly built MoreTicketActionsState and emits it, so
 * any field the event does not set falls back to its default instead of keeping the previous
 * value. Several events, such as page started, deeplink shown and next clicked, emit a plain
 * default state, which clears a one-shot request once the subscriber has acted on it. Readers see
 * only the read-only SharedFlow view, which replays the current state to each new collector.
 */
package com.dranotix.presencesdk.moreticketactions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object MoreTicketActionsFlow {

    /**
     * Starts with a default state, so a collector that subscribes before any dispatch receives
     * that state at once.
     */
    private val _moreTicketActionsState = MutableStateFlow(MoreTicketActionsState())
    /**
     * Exposed as a SharedFlow so callers can observe the state but can only change it through
     * dispatch.
     */
    val moreTicketActionsState: SharedFlow<MoreTicketActionsState> = _moreTicketActionsState.asSharedFlow()

    /**
     * Emitting into a MutableStateFlow does not suspend; the function is suspend so it can be
     * called from coroutine blocks such as the subscriber's launched work.
     */
    suspend fun dispatch(event: MoreTicketActionsEvent) {
        when (event) {
            MoreTicketActionsEvent.OnMoreTicketActionsClicked -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.Start
                    )
                )
            }

            MoreTicketActionsEvent.OnTransferSellArchticsClicked -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.StartTransferSell
                    )
                )
            }

            // Returns to defaults, so the Start request is consumed once the page has started.
            MoreTicketActionsEvent.OnMoreTicketActionsPageStarted -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState()
                )
            }

            // Also dispatched by the subscriber after sending SMS text, which clears the
            // SentTextViaSMS seat state.
            MoreTicketActionsEvent.OnCancelTransferSelected -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.Close
                    )
                )
            }

            is MoreTicketActionsEvent.OnCloseWithDeeplinkSelected -> {
                // The deeplink travels inside the state; the subscriber shows it in a toast.
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.CloseWithDeeplink(
                            event.deeplink
                        )
                    )
                )
            }

            MoreTicketActionsEvent.OnDeepLinkShown -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState()
                )
            }

            is MoreTicketActionsEvent.OnSMSTransferSelected -> {
                // Closing the web view and carrying the chosen ids in one state lets the
                // subscriber pick the matching transferable tickets from a single emission.
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.Close,
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.TransferViaSMS(
                            event.eventIds
                        )
                    )
                )
            }

            is MoreTicketActionsEvent.OnSentSMSSelected -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.Close,
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.SentTextViaSMS(
                            event.smsData
                        )
                    )
                )
            }

            is MoreTicketActionsEvent.OnSeatSelectionViewOpened -> {
                // The web view state is left at its default here, unlike the SMS events, which
                // also close it.
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.SelectSeats(
                            event.eventTickets
                        )
                    )
                )
            }

            MoreTicketActionsEvent.OnSeatsSelected -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.MoveNext
                    )
                )
            }

            // Clears the MoveNext seat state set by OnSeatsSelected.
            MoreTicketActionsEvent.OnNextClicked -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState()
                )
            }
        }
    }
}
