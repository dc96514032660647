/*
 * Fetches one event's tickets from a remote source, optionally adds resale postings and transfers,
 * saves the merged list locally and returns what is then read back from local storage.
 * fetchTickets starts up to three async requests inside its IO-dispatched scope and awaits each
 * one. It keeps only successful results, so an error becomes an empty list. It puts postings
 * (deduplicated by ticket id) and transfers (not deduplicated) in front of the base tickets,
 * persists the merged list, then reloads it and splits the reloaded list into posting and transfer
 * tickets for the response.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody
import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody
import com.dranotix.presencesdk.util.Either
import com.dranotix.presencesdk.util.isNativePostingEnabledInCurrentMarketPlace
import com.dranotix.presencesdk.util.isNativeTransferEnabledInCurrentMarketPlace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * archticsMember controls whether resale and transfer requests are made. When it is null, both are
 * skipped and tickets are stored and loaded under an empty member id.
 */
internal class ArchticsTicketsFetcher(internal val ticketsFetcherRepository: TicketsFetcherRepository,
                                      private val postingsRepository: TicketPostingsRepository,
                                      private val transferRepository: TicketTransferRepository<String>,
                                      private val ticketsLocalRepository: TicketsLocalRepository,
                                      private val ticketTransferMapper: TicketTransferMapper,
                                      private val ticketPostingMapper: TicketPostingMapper,
                                      private val eventTicketMapper: EventTicketMapper,
                                      internal val voidMapper: VoidTicketMapper,
                                      private val availablePostingTransferMapper: AvailablePostingTransferMapper,
                                      internal val secureEntryClock: SecureEntryClock,
                                      internal val archticsMember: UserInfoManager.MemberInfo?,
                                      private val eventDescription: String,
                                      private val configManager: ConfigManager,
                                      private val userInfoManager: UserInfoManager
) : TicketsFetcher {

    /**
     * All requests are launched before the first await, so they run concurrently. The returned
     * data comes from the local load rather than the merged list, and Either.Error("") is returned
     * when that load gives null or an empty list.
     */
    override suspend fun fetchTickets(eventInfo: TmxEventListModel.EventInfo,
                                      isNfcSupported: Boolean): Either<String, TicketsFetcher.Response> = withContext(Dispatchers.IO) {

        var ticketsResponse: TmxEventTicketsResponseBody? = null
        var postingTicketsResponse: List<TmxPostingDetailsResponseBody.TmxPostingItem>? = null
        var transferTicketsResponse: List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>? = null
        // A missing event id becomes an empty string, which is still passed to the posting and
        // transfer requests.
        val eventId = eventInfo.mEventId ?: ""
        val globalId = userInfoManager.getGlobalId()

        val ticketsResponseDeferred =
            getTicketsAsync(globalId, eventInfo, isNfcSupported, this)

        // This is null when native posting is off for the marketplace. getPostingTicketsAsync also
        // returns null when the member cannot resell, and either way postingTicketsResult ends up
        // null.
        val postingTicketsResponseDeferred: Deferred<Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>>? =
            if (configManager.isNativePostingEnabledInCurrentMarketPlace(eventInfo)) {
                getPostingTicketsAsync(eventId, this)
            } else {
                null
            }

        // This is null when native transfer is off for the marketplace, or when
        // getTransferTicketsAsync declines because the member cannot transfer or the event uses
        // TMTT.
        val transferTicketsResponseDeferred: Deferred<Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>>? =
            if (configManager.isNativeTransferEnabledInCurrentMarketPlace(eventInfo)) {
                getTransferTicketsAsync(eventInfo, eventId, this)
            } else {
                null
            }
        val ticketsResult = ticketsResponseDeferred.await()
        val postingTicketsResult = postingTicketsResponseDeferred?.await()
        val transferTicketsResult = transferTicketsResponseDeferred?.await()

        // transferTicketsResponseDeferred will be null when event use TMTT
        ticketsResponse = if (ticketsResult.isData) {
            (ticketsResult as Either.Data<TmxEventTicketsResponseBody>).d
        } else {
            // The error text of a failed base request is dropped, and processing continues with an
            // empty base list instead of returning that error.
            null
        }
        postingTicketsResponse = if (postingTicketsResult != null && postingTicketsResult.isData) {
            (postingTicketsResult as Either.Data<List<TmxPostingDetailsResponseBody.TmxPostingItem>>).d
        } else {
            // A failed or skipped posting request is treated the same as having no postings.
            null
        }
        transferTicketsResponse = if (transferTicketsResult != null && transferTicketsResult.isData) {
            (transferTicketsResult as Either.Data<List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>).d
        } else {
            null
        }

        val tickets = ticketsResponse?.tickets ?: emptyList()
        val postingTickets = (postingTicketsResponse?.let {
            ticketPostingMapper.map(it)
        }) ?: emptyList()

        val transferTickets = (transferTicketsResponse?.let {
            ticketTransferMapper.map(eventInfo, it)
        }) ?: emptyList()

        // skip posting tickets whose id is already present in the ticket list
        val eventTickets = tickets.toMutableList()
        // Each posting is inserted at index 0 unless its id matches an existing ticket, ignoring
        // case. For example, base ids [A, B] and postings [b, C] give [C, A, B], because b matches
        // B and is skipped.
        postingTickets.forEach { ticket ->
            val index =
                eventTickets.indexOfFirst { it.mTicketId.equals(ticket.mTicketId, true) }
            if (index == -1) {
                eventTickets.add(0, ticket)
            }
        }

        // transfer tickets are prepended without duplicate check
        val ticketResellTransfer = eventTickets.toMutableList()

        // Each transfer is also inserted at index 0, so transfers [T1, T2] turn [C, A, B] into
        // [T2, T1, C, A, B]. A transfer sharing an id with an existing ticket appears twice.
        transferTickets.forEach { ticket ->
            ticketResellTransfer.add(0, ticket)
        }
        // The mapper's return value is not used.
        eventTicketMapper.map(ticketResellTransfer, eventInfo, eventDescription)

        val localId =archticsMember?.localId?:""
        // Persisting happens before the load so the load can see the new tickets. An empty merged
        // list is not written.
        persistTickets(
            ticketResellTransfer,
            eventInfo,
            localId,
            TicketsFetcher.ticketInfoListName
        )
        // The load is awaited immediately after it starts, so it does not overlap with other work.
        val ticketsDeferred =
            loadLocalTicketsAsync(eventInfo, localId, TicketsFetcher.ticketInfoListName, this)
        val localListTickets = ticketsDeferred.await()

        if (!localListTickets.isNullOrEmpty()) {
            val postingTransferTickets =
                this@ArchticsTicketsFetcher.availablePostingTransferMapper
                    .getAvailablePostingTransferTickets(localListTickets)
            Either.Data (TicketsFetcher.Response(
                eventInfo,
                localListTickets,
                postingTransferTickets.postingTickets,
                postingTransferTickets.transferTickets))
        } else Either.Error("")
    }

    /**
     * Unlike the posting and transfer helpers, this always starts the request. Its body is a
     * closure object that receives this fetcher, the event, the NFC flag and the global id.
     */
    internal suspend fun getTicketsAsync( globalId: String,
        eventInfo: TmxEventListModel.EventInfo,
                                        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Deferred<Either<String, TmxEventTicketsResponseBody>> =
        coroutineScope.async(
            block = ArchticsTicketsFetcherGetTicketsAsyncClosure(this, eventInfo, isNfcSupported, globalId)
        )

    /**
     * Returns null unless a member is present and canResell() is true. wrap turns the repository
     * result into an Either error or data value.
     */
    internal suspend fun getPostingTicketsAsync( eventId: String,
        coroutineScope: CoroutineScope
    ):
            Deferred<Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>>? =
        if (archticsMember?.canResell() == true) {
            coroutineScope.async {
                postingsRepository.fetchPostingTickets(eventId).wrap(
                    { error -> Either.Error(error) },
                    { data -> Either.Data(data) }
                ) as Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>
            }
        } else {
            null
        }

    /**
     * Returns null unless a member is present, canTransfer() is true and the event does not use
     * TMTT.
     */
    internal suspend fun getTransferTicketsAsync( eventInfo: TmxEventListModel.EventInfo,
        eventId: String,
        coroutineScope: CoroutineScope
    ):
            Deferred<Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>>? =
        if (archticsMember?.canTransfer() == true && !eventInfo.mUseTmtt) {
            coroutineScope.async {
                transferRepository.fetchTransferTickets(eventId).wrap(
                    { error -> Either.Error(error) },
                    { data -> Either.Data(data) }
                ) as Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>
            }
        } else {
             null
        }

    /**
     * A null or empty list causes no write at all. The empty string passed to the repository here
     * matches the one that loadLocalTicketsAsync passes.
     */
    internal suspend fun persistTickets(ticketList: List<TmxEventTicketsResponseBody.EventTicket>?,
        eventInfo: TmxEventListModel.EventInfo,
        memberId: String, ticketType: String
    ) {
        ticketList?.let { list ->
            if (list.isEmpty()) null else list
        }?.let { tickets ->
            ticketsLocalRepository.persistTickets(
                eventInfo,
                tickets,
                "",
                memberId, ticketType
            )
            Unit
        }
    }

    /**
     * This reads with the same empty string, member id and ticket type that persistTickets writes
     * with, so it gets back what that call stored, or whatever was already stored when nothing was
     * written.
     */
    internal suspend fun loadLocalTicketsAsync( eventInfo: TmxEventListModel.EventInfo,
        memberId: String,
                                              ticketType: String,
        coroutineScope: CoroutineScope
    ) =
            coroutineScope.async {
                ticketsLocalRepository.loadTickets(
                    eventInfo,
                    "",
                    memberId,
                    ticketType
                )
            }

}
