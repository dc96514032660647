/*
 * Serves fan-seller events from a DAO cache, falling back to TmxApiService. loadFanSellerEvents
 * returns the cache whenever any cached event has an active posting status, and otherwise fetches.
 * refreshFanSellerEvents always fetches. After a successful fetch, deleteAll runs before
 * bulkInsert, so the stored rows are replaced by the fetched list rather than added to.
 */
package com.dranotix.mobile.fansell.data.repository

import androidx.lifecycle.LiveData
import com.dranotix.mobile.fansell.data.database.FanSellerEventDao
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.android.shared.network.Resource
import com.dranotix.android.shared.network.ResponseHandler
import com.dranotix.android.shared.network.Status
import com.dranotix.mobile.fansell.data.network.TmxApiService
import javax.inject.Inject

class FanSellerRepositoryImpl @Inject constructor(
        private val fanSellerEventDao: FanSellerEventDao
) : FanSellerRepository {

    private val tmxService = TmxApiService()
    override suspend fun loadFanSellerEvents(headerMap: Map<String, String>, maxOrders: Int): Resource<List<FanSellerEvent>> {
        // The host header falls back to "email", matching the key TmxApiService uses, so the cache
        // lookup and the fetched events share one host.
        val emailHost = headerMap["x-tmx-email-host"] ?: "email"
        val fanSellerEventsCache = fanSellerEventDao.getAllEvents(emailHost)
        // For example, a cache holding one "SOLD" event is returned with no network call, while an
        // empty cache, or one with only other statuses, triggers a fetch.
        return if (hasPostingTickets(fanSellerEventsCache)) {
            ResponseHandler().handleSuccess(fanSellerEventsCache)
        } else {
            val events = tmxService.getFanSellerEvents(headerMap, maxOrders)
            // On an error result the stored rows are left as they are, and that result is passed
            // back to the caller.
            if (events.status == Status.SUCCESS) {
                fanSellerEventDao.deleteAll()
                events.data?.let {
                    fanSellerEventDao.bulkInsert(it)
                }
            }
            events
        }
    }

    /**
     * Returns true at the first matching status; an empty list gives false.
     */
    private fun hasPostingTickets(events: List<FanSellerEvent>): Boolean {
        for (fsEvent in events) {
            if (fsEvent.postingStatus == "POSTED"
                    || fsEvent.postingStatus == "SOLD"
                    || fsEvent.postingStatus == "PENDING POSTED"
                    || fsEvent.postingStatus == "EXPIRED"
                    || fsEvent.postingStatus == "PENDING CANCELED") return true
        }
        return false
    }

    override fun deleteAllFanSellerEvents() = fanSellerEventDao.deleteAll()

    override fun getEventsLiveData(email: String, statusList: List<String>): LiveData<List<FanSellerEvent>> =
            fanSellerEventDao.getEventsLiveData(email, statusList)

    /**
     * Unlike load, this skips the cache check and returns nothing, so callers see the outcome only
     * through getEventsLiveData.
     */
    override suspend fun refreshFanSellerEvents(headerMap: Map<String, String>, maxOrders: Int) {
        val emailHost = headerMap["x-tmx-email-host"] ?: "email"
        val events = tmxService.getFanSellerEvents(headerMap, maxOrders)
        when (events.status) {
            Status.SUCCESS -> {
                fanSellerEventDao.deleteAll()
                events.data?.let {
                    fanSellerEventDao.bulkInsert(it)
                }
            }
            Status.ERROR ->{
                // On error, this host's cached rows are read and handed straight back to
                // bulkInsert, and nothing is deleted first.
                fanSellerEventDao.bulkInsert(fanSellerEventDao.getAllEvents(emailHost))
            }
            // Other statuses leave the cached events untouched
            else -> {}
        }

    }

}
