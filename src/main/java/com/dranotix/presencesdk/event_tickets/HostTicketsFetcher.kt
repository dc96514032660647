/*
 * Fetches an event's host tickets on the IO dispatcher, stores them locally and returns the stored
 * copy together with the posting and transfer subsets. fetchTickets waits for the remote fetch,
 * maps the tickets, persists them when the fetch gave a body, then reloads them from the local
 * repository. getTicketsAsync adjusts a fetched body before anyone reads it: it syncs the secure
 * entry clock, sets the encoded order, updates the event's ticket count, marks pending transfers
 * and applies voided orders. The store must finish before the reload, because the reloaded list is
 * what the caller receives.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.util.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class HostTicketsFetcher(
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock: SecureEntryClock,
    private val eventDescription: String,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder,
    private val userInfoManager: UserInfoManager
) : TicketsFetcher {
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> =
        withContext(Dispatchers.IO) {
            val globalId = userInfoManager.globalId
            val hostTicketsDeferred =
                getTicketsAsync(eventInfo, globalId, isNfcSupported, this)
            // If the fetch fails, this is null, so hostTickets stays empty, nothing is persisted
            // and the reload returns whatever was stored earlier.
            val hostEventTicketsResponse = hostTicketsDeferred.await().dataOrNull()
            val hostTickets = hostEventTicketsResponse?.tickets?.toMutableList() ?: mutableListOf()
            eventTicketMapper.map(hostTickets, eventInfo, eventDescription)

            // Uses the first host order's id, so orders [A, B] give A's id. A null or empty order
            // list gives an empty string, which then serves as the key for both the store and the
            // reload.
            val hostOrderId = eventInfo.mHostOrders?.takeIf { it.isNotEmpty() }?.first()?.mOrderId ?: ""

            val ticketInfoListName = TicketsFetcher.ticketInfoListName
            // A fetched list, an empty one too (every ticket sent), replaces the stored copy before
            // the local load reads it back.
            if (hostEventTicketsResponse != null) persistTickets(hostTickets, eventInfo, hostOrderId, ticketInfoListName)

            // This is awaited at once, so it runs strictly after persistTickets and reads that
            // write back.
            val loadTicketsDeferred =
                loadLocalTicketsAsync(eventInfo, hostOrderId, ticketInfoListName, this)
            val tickets = loadTicketsDeferred.await()

            // A null or empty stored list gives an Error with an empty message. This also happens
            // when the fetch succeeded but every ticket was sent.
            if (tickets.isNullOrEmpty()) {
                return@withContext Either.Error("")
            }

            // The split is built from the fetched hostTickets, not from the reloaded tickets.
            // After a failed fetch, both subsets come from an empty list.
            val postingTransferTickets = availablePostingTransferMapper.getAvailablePostingTransferTickets(hostTickets)

            Either.Data(
                TicketsFetcher.Response(
                    eventInfo,
                    tickets,
                    postingTransferTickets.postingTickets,
                    postingTransferTickets.transferTickets
                )
            )
        }

    private suspend fun getTicketsAsync(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Deferred<Either<String, TmxEventTicketsResponseBody>> =
        coroutineScope.async {
            ticketsFetcherRepository.fetchTickets(eventInfo, globalId, isNfcSupported, this)
                .wrap({ error -> Either.Error(error) }) { response ->
                    val ticketsResponse = response ?: return@wrap Either.Data(response)
                    // The clock is synced only when the body holds a rotating entry ticket.
                    if (ticketsResponse.hasRotatingEntryTicket()) secureEntryClock.syncTime()

                    encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(ticketsResponse)

                    // The ticket count includes pending transfers.
                    ticketsResponse.tickets?.let {
                        // This changes the eventInfo passed in, and that same object is returned
                        // in the Response.
                        eventInfo.mTicketCount = it.size
                    }

                    // Pending transfers, with TMTT or without, are kept and marked with a sent count
                    // of 1, as the tickets model shows them: no transfer service on this path brings
                    // their transfer cards.
                    ticketsResponse.tickets?.forEach { eachTicket ->
                        if (eachTicket.mTransferStatus == "TRANSFER PENDING") {
                            eachTicket.mTransferSentCount = 1
                        }
                    }
                    // This runs after the transfer marks are set, so it sees the updated sent
                    // counts.
                    voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(ticketsResponse)
                    Either.Data(ticketsResponse)
                } as Either<String, TmxEventTicketsResponseBody>
        }

    private suspend fun persistTickets(
        ticketList: List<TmxEventTicketsResponseBody.EventTicket>?,
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        ticketType: String
    ) {
        // A null list stores nothing and leaves any earlier copy in place.
        if (ticketList == null) return
        // It passes the same empty fourth argument and ticketType as loadLocalTicketsAsync, so the
        // reload finds what was written here.
        ticketsLocalRepository.persistTickets(
            eventInfo,
            ticketList,
            orderId,
            "",
            ticketType
        )
    }

    private suspend fun loadLocalTicketsAsync(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        ticketType: String,
        coroutineScope: CoroutineScope
    ): Deferred<List<TmxEventTicketsResponseBody.EventTicket>?> =
        coroutineScope.async {
            // The load is started in the caller's scope, so it is cancelled along with
            // fetchTickets.
            return@async ticketsLocalRepository.loadTickets(
                eventInfo,
                orderId,
                "",
                ticketType
            )
        }
}
