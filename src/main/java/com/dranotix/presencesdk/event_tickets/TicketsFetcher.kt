/*
 * Defines how an event's tickets are fetched and a factory that builds the concrete fetcher from
 * Retrofit services, file-backed ticket storage, mappers, the secure entry clock and the user and
 * config managers. The factory builds most dependencies first, then branches on
 * eventInfo.mIsHostEvent. Host events get a HostTicketsFetcher with the encoded-order setter and
 * voided-order adder. Every other event gets an ArchticsTicketsFetcher, which also receives
 * transfer and posting repositories and the stored Archtics member info. Results come back as
 * Either: a String on the error side, or a Response with the event, its tickets, their resale and
 * transfer subsets and an optional ticket to select.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.presencesdk.datastore.TmxListDataStorage
import com.dranotix.presencesdk.event_tickets.TicketTransferRepository.Service
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.presencesdk.eventlist.TmxEventListModel.EventInfo
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.Either
import retrofit2.Retrofit

/**
 * Fetches and processes the tickets of an event.
 */
interface TicketsFetcher {
    /**
     * On success the Response carries the processed tickets; on failure the left side is a String
     * message, and isNfcSupported is handed on to the chosen implementation.
     */
    suspend fun fetchTickets(
        eventInfo: EventInfo,
        isNfcSupported: Boolean
    ): Either<String, Response>

    class Factory(private val configManager: ConfigManager) {
        // Dependencies common to both paths are built before the host check, so whichever fetcher
        // is returned shares the same repository, local storage, mappers and clock created here.
        fun create(
            eventInfo: EventInfo,
            retrofit: Retrofit,
            context: Context,
            eventDescription: String
        ): TicketsFetcher {
            // The repository factory makes the same mIsHostEvent choice as below, so a host
            // fetcher is always paired with a host repository and an Archtics fetcher with an
            // Archtics one.
            val ticketsFetcherRepository =
                TicketsFetcherRepository.Factory(configManager)
                    .create(eventInfo, retrofit)
            val ticketTransferService = retrofit.create(Service::class.java)
            // Tickets are kept locally as a list of EventTicket, and the element class is passed
            // explicitly alongside the type parameter.
            val ticketListDataStorage = TmxListDataStorage<EventTicket>(context, EventTicket::class.java)
            val ticketsLocalRepository =
                FileTicketsLocalRepository(ticketListDataStorage)
            val ticketTransferMapper = TicketTransferMapper()
            val eventTicketMapper = EventTicketMapper()
            val voidTicketMapper = VoidTicketMapper()
            val availablePostingTransferMapper =
                AvailablePostingTransferMapper()
            val secureEntryClock = CommonUtils.getSecureEntryClock(context)
            val encodedOrderSetter = HostEncodedOrderSetter(eventInfo)
            val voidedOrderAdder =
                HostVoidedOrderAdder(eventInfo, voidTicketMapper)
            val userInfoManager = UserInfoManager.getInstance(context)
            // Only the host path receives the encoded-order setter and voided-order adder; only
            // the Archtics path receives the transfer service, transfer mapper and void-ticket
            // mapper.
            return if (eventInfo.mIsHostEvent) {
                createForHost(
                    ticketsFetcherRepository, ticketsLocalRepository,
                    eventTicketMapper, availablePostingTransferMapper, secureEntryClock,
                    eventDescription, encodedOrderSetter, voidedOrderAdder, userInfoManager
                )
            } else {
                createForArchtics(
                    ticketsFetcherRepository, ticketTransferService, ticketsLocalRepository,
                    ticketTransferMapper, eventTicketMapper, voidTicketMapper,
                    availablePostingTransferMapper, secureEntryClock,
                    eventDescription, context, retrofit, userInfoManager
                )
            }
        }

        private fun createForHost(
            ticketsFetcherRepository: TicketsFetcherRepository,
            ticketsLocalRepository: TicketsLocalRepository,
            eventTicketMapper: EventTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: SecureEntryClock,
            eventDescription: String,
            encodedOrderSetter: EncodedOrderSetter,
            voidedOrderAdder: VoidedOrderAdder,
            userInfoManager: UserInfoManager
        ): TicketsFetcher {
            return HostTicketsFetcher(
                ticketsFetcherRepository, ticketsLocalRepository,
                eventTicketMapper, availablePostingTransferMapper, secureEntryClock,
                eventDescription, encodedOrderSetter, voidedOrderAdder, userInfoManager
            )
        }

        private fun createForArchtics(
            ticketsFetcherRepository: TicketsFetcherRepository,
            ticketTransferService: Service,
            ticketsLocalRepository: TicketsLocalRepository,
            ticketTransferMapper: TicketTransferMapper,
            eventTicketMapper: EventTicketMapper,
            voidTicketMapper: VoidTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: SecureEntryClock,
            eventDescription: String,
            context: Context,
            retrofit: Retrofit,
            userInfoManager: UserInfoManager
        ): TicketsFetcher {
            val ticketTransferRepository =
                TmxArchticsTicketTransferRepository(
                    ticketTransferService
                )
            val ticketPostingService =
                retrofit.create(TmxTicketPostingsRepository.Service::class.java)
            val ticketPostingsRepository =
                TmxTicketPostingsRepository(ticketPostingService)
            val ticketPostingMapper =
                TicketPostingMapper()
            // Member info is read from storage once, when the fetcher is created, not on each
            // fetch.
            val memberInfo =
                UserInfoManager.getInstance(context)
                    .getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
            return ArchticsTicketsFetcher(
                ticketsFetcherRepository, ticketPostingsRepository,
                ticketTransferRepository, ticketsLocalRepository,
                ticketTransferMapper, ticketPostingMapper, eventTicketMapper, voidTicketMapper,
                availablePostingTransferMapper, secureEntryClock, memberInfo,
                eventDescription, configManager, userInfoManager
            )
        }
    }

    companion object {
        /**
         * Same text as the ticketInfoList property name in Response.
         */
        val ticketInfoListName = "ticketInfoList"
    }

    /**
     * Every field is nullable and defaults to null, so a Response may carry only some of these
     * values, and readers must check each one.
     */
    data class Response(
        val eventInfo: EventInfo? = null,
        val ticketInfoList: List<EventTicket>? = null,
        val resealableTickets: List<EventTicket>? = null,
        val transferableTickets: List<EventTicket>? = null,
        val ticketToSelect: EventTicket? = null
    )

    /**
     * Unlike Response, both lists default to empty rather than null.
     */
    data class PostingTransferTickets(
        val postingTickets: List<EventTicket> = emptyList(),
        val transferTickets: List<EventTicket> = emptyList()
    )
}
