/*
 * Fetches an event's secure tickets through the repository and post-processes a successful
 * response before returning it. When tickets are present, it syncs the entry clock if any code
 * rotates and records the unfiltered ticket count on the event. It then drops posted, pending or
 * sold tickets when there is no Archtics member, and handles pending transfers according to the
 * event's TMTT flag. Finally it puts one entry mapped from any voided orders at the front of the
 * list.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either

import kotlinx.coroutines.CoroutineScope

internal class ArchticsTicketsFetcherGetTicketsAsyncClosure(
        private val fetcher: ArchticsTicketsFetcher,
        private val eventInfo: TmxEventListModel.EventInfo,
        private val isNfcSupported: Boolean,
        private val globalId: String
) : suspend (CoroutineScope) -> Either<String, TmxEventTicketsResponseBody> {

    override suspend fun invoke(scope: CoroutineScope): Either<String, TmxEventTicketsResponseBody> =
        fetcher.ticketsFetcherRepository.fetchTickets(eventInfo, globalId, isNfcSupported, scope)

        .wrap({ error -> Either.Error(error) }) { response ->
            val eventTickets = response ?: return@wrap Either.Data(response)
            // Synchronize current time after secure codes request only if
            // they contain at least 1 rotating code
            if (eventTickets.hasRotatingEntryTicket()) {
                fetcher.secureEntryClock.syncTime()
            }

            val tickets =eventTickets.tickets
            tickets?.let {
                // Recorded before filtering, so it counts every returned ticket, including ones
                // removed below.
                eventInfo.mTicketCount = it.size
                val filteredTickets = it.toMutableList()
                var idx = filteredTickets.size
                // Iterating backwards keeps indexes valid while removing. A ticket matching both
                // rules is removed once, by the first rule.
                while (--idx >= 0) {
                    val ticket = filteredTickets[idx]
                    val postingStatus = ticket.mPostingStatus
                    if (fetcher.archticsMember == null
                            && (postingStatus == "POSTED" || postingStatus == "PENDING POSTED" || postingStatus == "PENDING CANCELED" || postingStatus == "SOLD")
                    ) {
                        filteredTickets.removeAt(idx)
                        continue
                    }
                    if (ticket.mTransferStatus == "TRANSFER PENDING") {
                        if (eventInfo.mUseTmtt) {
                            // If TMTT transfers are supported, the ticket is kept and
                            // its transfers-sent count is set to 1.
                            ticket.mTransferSentCount = 1
                        } else {
                            filteredTickets.removeAt(idx)
                        }
                    }
                }
                eventTickets.setTickets(filteredTickets)
            }

            // A null or empty voided-order list adds nothing; otherwise the mapped entry goes
            // first, or becomes the only ticket when the ticket list is null.
            eventTickets.voidedOrders?.takeIf { it.isNotEmpty() }?.let { voidedOrders ->
                eventTickets.tickets?.run {
                    add(0, fetcher.voidMapper.map(voidedOrders, eventInfo))
                } ?: run {
                    eventTickets.setTickets(listOf(fetcher.voidMapper.map(voidedOrders, eventInfo)))
                }
            }

            Either.Data(eventTickets)
        } as Either<String, TmxEventTicketsResponseBody>
}
