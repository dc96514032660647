/*
 * Declares the transfer source as a suspend call returning an Either. It also nests the Retrofit
 * service, which sends a GET with the event id as the path segment and an extra request header,
 * and decodes the answer as a list.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem
import com.dranotix.presencesdk.util.Either
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Source of the transfers made from one event's tickets; E is the error side of the result.
 */
interface TicketTransferRepository<out E> {
    suspend fun fetchTransferTickets(eventId: String): Either<E, List<TmxTransferDetailItem>>

    /**
     * Retrofit interface of the Archtics transfer details: the answer is a top-level JSON array.
     */
    interface Service {
        @GET("transfers/{eventId}")
        @Headers("isArchtics: true")
        suspend fun getTransferTickets(
            @Path("eventId") eventId: String
        ): List<TmxTransferDetailItem>
    }
}
