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

        // One request per host order, all started before any is awaited so they run concurrently
        // in the caller's scope.
        val results = arrayListOf<Deferred<Either<String, TmxEventTicketsResponseBody>>>()
        eventInfo.mHostOrders?.forEach { order ->
            val queries = linkedMapOf(
                "orderIds[]" to (order.mOrderId ?: ""),
                "tapOrderIds[]" to (order.mLegacyOrderId ?: ""),
                "tapEventIds[]" to if (eventInfo.tapEventId.isNullOrBlank() || !eventInfo.isSeriesChild()) "null" else eventInfo.tapEventId!!,
                "nfcCapableDevice" to isNfcSupported.toString()
            )
            results.add(makeGetTicketsCallAsync(globalId, eventInfo.mEventId ?: "", queries, coroutineScope))
        }

        // Failed calls are dropped and only successful bodies are merged, so the result is always
        // Data; with no host orders or all calls failing it is an empty body.
        return Either.Data(TmxEventTicketsResponseBody().also { successResponse ->
            results.awaitAll().forEach {
                it.wrap(
                    { errorMessage -> errorMessage },
                    { responseBody -> successResponse.mergeWithSuccess(responseBody) }
                )
            }
        })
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
                // Any exception becomes an empty error message, which the merge step ignores.
                Either.Error("")
            }
        }
    }
}
