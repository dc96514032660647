/*
 * Fetches an event's tickets from the host endpoint. It first turns the event's host orders into
 * query values, then calls the Retrofit Service declared below, sending globalId as a header and
 * the event id in the path. The decoded response, or any failure, comes back wrapped in Either.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either
import kotlinx.coroutines.CoroutineScope
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

class HostTicketsFetcherRepository(private val service: Service) : TicketsFetcherRepository {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            val query = mutableMapOf<String, String>()

            val orderIds = mutableListOf<String>()
            val legacyOrderIds = mutableListOf<String>()
            // Orders with a null id are skipped. A null mHostOrders leaves both lists empty, so
            // both parameters are sent as empty strings.
            eventInfo.mHostOrders?.forEach { hostOrder ->
                hostOrder.mOrderId?.let { orderIds.add(it) }
                hostOrder.mLegacyOrderId?.let { legacyOrderIds.add(it) }
            }
            // joinToString separates with ", ", so ids "A" and "B" are sent as one value "A, B".
            query["orderIds[]"] = orderIds.joinToString()
            query["tapOrderIds[]"] = legacyOrderIds.joinToString()
            // Only a non-blank TAP event id of a series child is sent; otherwise the literal "null"
            query["tapEventIds[]"] = eventInfo.tapEventId?.run {
                takeIf { this.isNotBlank() && eventInfo.isSeriesChild() }
            } ?: "null"
            // Sent as "true" or "false".
            query["nfcCapableDevice"] = isNfcSupported.toString()
            Either.Data(
                service.getTickets(
                    globalId = globalId,
                    eventId = eventInfo.mEventId ?: "",
                    options = query
                )
            )
        } catch (e: Exception) {
            // Any exception, whether from the network or from decoding, becomes an Error with an
            // empty message.
            Either.Error("")
        }
    }

    interface Service {
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>
        ): TmxEventTicketsResponseBody
    }
}
