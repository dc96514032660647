/*
 * Wraps the Retrofit transfer service so that a successful call becomes the data side and any
 * thrown Exception becomes the error side instead of propagating.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem
import com.dranotix.presencesdk.util.Either

class TmxArchticsTicketTransferRepository(private val service: TicketTransferRepository.Service) :
    TicketTransferRepository<String> {

    override suspend fun fetchTransferTickets(eventId: String): Either<String, List<TmxTransferDetailItem>> {
        return try {
            Either.Data(service.getTransferTickets(eventId))
        } catch (e: Exception) {
            Either.Error("")
        }
    }
}
