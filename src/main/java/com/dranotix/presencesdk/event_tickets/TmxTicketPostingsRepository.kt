/*
 * Loads resale postings for an event from the postings endpoint, sending the isArchtics header.
 * Any exception from the call, including the HTTP errors that Retrofit throws from suspend
 * functions, becomes Either.Error with an empty message, so the cause is not kept.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.presencesdk.util.Either
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

class TmxTicketPostingsRepository(private val service: Service) :
	TicketPostingsRepository {
	interface Service {
		/**
		 * Retrofit leaves out the event_id query parameter when eventId is null.
		 */
		@GET("postings/postings")
		@Headers("isArchtics: true")
		suspend fun getPostingTickets(
			@Query("event_id") eventId: String?
		): List<TmxPostingItem>
	}

	override suspend fun fetchPostingTickets(eventId: String?): Either<String, List<TmxPostingItem>> {
		return try {
			Either.Data(service.getPostingTickets(eventId))
		} catch (e: Exception) {
			Either.Error("")
		}
	}
}
