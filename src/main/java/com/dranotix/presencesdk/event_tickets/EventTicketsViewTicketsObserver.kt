/*
 * Reacts to each tickets fetch result for the event tickets screen and reports the outcome to
 * JumpToOrderEventDelegate.handler. A failure shows the error state and sends NETWORK_ERROR. A
 * success fills in the ticket details, shows the save-to-phone banner, refreshes the event list
 * count and then sends SUCCESS.
 */
package com.dranotix.presencesdk.event_tickets

import androidx.lifecycle.Observer

import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.util.Either

internal class EventTicketsViewTicketsObserver(val view: EventTicketsView):
    Observer<Either<String, TicketsFetcher.Response>> {
    override fun onChanged(either: Either<String, TicketsFetcher.Response>) {
        // The first lambda handles the String side and the second the Response side; the failure
        // string itself is discarded.
        either.wrap(
                { _: String ->
                    view.loadError()
                    JumpToOrderEventDelegate.handler.sendResponseMessage(
                            JumpToOrderOrEventResult(JumpToOrderOrEventResultType.NETWORK_ERROR, "Something went wrong.")
                    )
                },
                { it: TicketsFetcher.Response ->
                    view.loadTicketDetails(
                        it.eventInfo,
                        it.ticketInfoList,
                        it.resealableTickets,
                        it.transferableTickets,
                        it.ticketToSelect
                    )
                    view.displayAddToPhoneBanner(
                        view.getString(R.string.presence_sdk_save_to_phone_banner_message),
                        it.ticketInfoList
                    )
                    view.updateTicketCountOnEventList(it.eventInfo)
                    // SUCCESS is sent only after every view update above has run.
                    JumpToOrderEventDelegate.handler.sendResponseMessage(
                            JumpToOrderOrEventResult(JumpToOrderOrEventResultType.SUCCESS, "Completed")
                    )
                }
        )
    }
}
