/*
 * Holds the screen's state as two independent sealed hierarchies, one for the web view and one for
 * seat selection, both starting at Idle; copying with one field changed leaves the other as it
 * was.
 */
package com.dranotix.presencesdk.moreticketactions

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody

data class MoreTicketActionsState(
    val webViewState: WebViewState = WebViewState.Idle,
    val seatSelectionState: SeatSelectionState = SeatSelectionState.Idle
) {
    sealed class WebViewState {
        object Idle : WebViewState()
        object Start : WebViewState()
        object StartTransferSell : WebViewState()
        object Close : WebViewState()
        /**
         * Like Close, this makes the web view activity finish; the activity does not read the
         * deeplink itself.
         */
        data class CloseWithDeeplink(val deeplink: String) : WebViewState()

    }

    sealed class SeatSelectionState {
        object Idle : SeatSelectionState()
        data class TransferViaSMS(val selectedEventIds: List<String>) : SeatSelectionState()
        data class SentTextViaSMS(val smsData: MoreTicketActionsJSInterface.SmsData?) :
            SeatSelectionState()

        data class SelectSeats(val selectedEvents: List<TmxEventTicketsResponseBody.EventTicket>) :
            SeatSelectionState()

        object MoveNext : SeatSelectionState()
    }

}
