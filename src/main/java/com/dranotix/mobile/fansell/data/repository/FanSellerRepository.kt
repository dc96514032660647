/*
 * Contract for loading, refreshing, deleting and observing fan-seller events cached per email
 * host.
 */
package com.dranotix.mobile.fansell.data.repository

import androidx.lifecycle.LiveData
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.android.shared.network.Resource

interface FanSellerRepository {
    suspend fun loadFanSellerEvents(
        headerMap: Map<String, String>,
        maxOrders: Int
    ): Resource<List<FanSellerEvent>>

    fun deleteAllFanSellerEvents()

    /**
     * Observers receive the stored events for one email, filtered to the given statuses.
     */
    fun getEventsLiveData(email: String, statusList: List<String>): LiveData<List<FanSellerEvent>>

    suspend fun refreshFanSellerEvents(headerMap: Map<String, String>, maxOrders: Int)
}
