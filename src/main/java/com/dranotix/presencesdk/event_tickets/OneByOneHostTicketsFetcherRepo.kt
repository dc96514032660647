/*
 * Fetches an event's tickets by sending one request per host order, all started at the same time
 * in the caller's coroutine scope. fetchTickets builds each order's query map and passes it to
 * makeGetTicketsCallAsync, which wraps the service call in async and turns any exception into an
 * error value. Once every request has finished, the successful bodies are merged into one
 * response, but a single failure makes the whole result an error.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.util.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class OneByOneHostTicketsFetcherRepo(private val service: HostTicketsFetcherRepository.Service) : TicketsFetcherRepository {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {

        val results = arrayListOf<Deferred<Either<String, TmxEventTicketsResponseBody>>>()
        // A null order list sends no requests at all, and a missing order id or legacy id is sent
        // as an empty string.
        eventInfo.mHostOrders?.forEach { order ->
            val queries = linkedMapOf(
                "orderIds[]" to (order.mOrderId ?: ""),
                "tapOrderIds[]" to (order.mLegacyOrderId ?: ""),
                "tapEventIds[]" to if (eventInfo.tapEventId.isNullOrBlank() || !eventInfo.isSeriesChild()) "null" else eventInfo.tapEventId!!,
                "nfcCapableDevice" to isNfcSupported.toString()
            )
            // Requests are only started here, so they all run at once before the first await
            // below.
            results.add(makeGetTicketsCallAsync(globalId, eventInfo.mEventId ?: "", queries, coroutineScope))
        }

        // Successful bodies are merged; if any call fails, its error is returned instead.
        // With no host orders the result is an empty body.
        var failure: String? = null
        val mergedResponse = TmxEventTicketsResponseBody().also { successResponse ->
            results.awaitAll().forEach {
                // Only the first error in order-list order is kept, whichever call finished first.
                it.wrap(
                    { errorMessage -> failure = failure ?: errorMessage },
                    { responseBody -> successResponse.mergeWithSuccess(responseBody) }
                )
            }
        }
        failure?.let { return Either.Error(it) }
        return Either.Data(mergedResponse)
    }

    private suspend fun makeGetTicketsCallAsync(
        globalId: String,
        eventId: String,
        queries: MutableMap<String, String>,
        coroutineScope: CoroutineScope
    ): Deferred<Either<String, TmxEventTicketsResponseBody>> {
        return coroutineScope.async {
            try {
                Either.Data(
                    service.getTickets(
                        globalId,
                        eventId,
                        queries
                    )
                )
            } catch (exception: Exception) {
                // Any exception becomes an error with an empty message.
                Either.Error("")
            }
        }
    }
}
