/*
 * Picks the remote ticket-fetching repository for an event. Host events use the host Retrofit
 * service: the one-by-one variant when the config reports US or Canada, and the plain host
 * repository otherwise. All other events use the Archtics service. fetchTickets returns either a
 * String error or the response body, which may itself be null.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel.EventInfo
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.util.Either
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

interface TicketsFetcherRepository {
    /**
     * isNfcSupported has a default but coroutineScope after it has none, so a caller skipping
     * isNfcSupported must pass coroutineScope by name.
     */
    suspend fun fetchTickets(
        eventInfo: EventInfo,
        globalId: String,
        isNfcSupported: Boolean =  false, coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody?>

    class Factory(private val configManager: ConfigManager) {
        fun create(eventInfo: EventInfo, retrofit: Retrofit): TicketsFetcherRepository {
            return if (eventInfo.mIsHostEvent) {
                createForHost(retrofit)
            } else {
                createForArchtics(retrofit)
            }
        }

        private fun createForHost(retrofit: Retrofit): TicketsFetcherRepository {
            val service = retrofit.create(HostTicketsFetcherRepository.Service::class.java)
            // Both host variants are built on the same Service interface and differ only in the
            // class chosen by region.
            return if (configManager.isUS || configManager.isCanada) {
                OneByOneHostTicketsFetcherRepo(service)
            } else {
                HostTicketsFetcherRepository(service)
            }
        }

        private fun createForArchtics(retrofit: Retrofit): TicketsFetcherRepository {
            val ticketsService = retrofit.create(
                ArchticsTicketsFetcherRepository.Service::class.java
            )
            return ArchticsTicketsFetcherRepository(ticketsService)
        }
    }
}
