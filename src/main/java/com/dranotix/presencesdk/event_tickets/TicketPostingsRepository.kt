/*
 * Declares a suspending fetch of one event's resale postings that yields either an error string or
 * the posting items.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.presencesdk.util.Either

/**
 * Source of the resale postings of one event.
 */
interface TicketPostingsRepository {
    suspend fun fetchPostingTickets(eventId: String?): Either<String, List<TmxPostingItem>>
}
