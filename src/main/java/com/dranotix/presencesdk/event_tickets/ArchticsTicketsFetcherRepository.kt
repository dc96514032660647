/*
 * Loads an event's secure tickets from a Retrofit endpoint and turns any failure into an error
 * result instead of throwing.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either

import kotlinx.coroutines.CoroutineScope

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

class ArchticsTicketsFetcherRepository(
        private val service: Service
) : TicketsFetcherRepository {

    override suspend fun fetchTickets(
            eventInfo: TmxEventListModel.EventInfo,
            globalId: String,
            isNfcSupported: Boolean,
            coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            Either.Data(service.getTickets(globalId, eventInfo.mEventId?:"", isNfcSupported))
        }catch (e : Exception) {
            Either.Error("")
        }
    }

    /**
     * Retrofit endpoint: each request carries a fixed isArchtics header, the global user id
     * header, the event id in the path and the NFC flag as a query parameter.
     */
    interface Service {
        @GET("events/securetickets/{eventId}.json")
        @Headers("isArchtics: true")
        suspend fun getTickets(
                @Header("X-Tmx-Global-User-Id") globalId: String,
                @Path("eventId") eventId: String,
                @Query("nfcCapableDevice") nfcCapableDevice: Boolean
        ): TmxEventTicketsResponseBody
    }

}
