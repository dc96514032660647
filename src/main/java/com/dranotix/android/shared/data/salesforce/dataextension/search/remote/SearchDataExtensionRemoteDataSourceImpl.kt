/*
 * Sends search tracking data in the background: the mapper turns the tracker parameters into rows,
 * and the service posts them under the given key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.search.remote

import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.data.salesforce.dataextension.search.mapper.SearchDataExtensionMapper
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchDataExtensionRemoteDataSourceImpl(private val dataExtensionService: DataExtensionService, private val searchDataExtensionMapper: SearchDataExtensionMapper) :
        SearchDataExtensionRemoteDataSource {

    override fun trackSearch(trackerParams: TrackerParams, key: String) {
        // Each call starts a coroutine on the IO dispatcher in a new scope and returns at once, so
        // callers never wait for the request.
        CoroutineScope(Dispatchers.IO).launch {
            // Any exception from mapping or posting is caught and only printed, so a failed
            // request is neither retried nor reported to the caller.
            try {
                dataExtensionService.track(key, searchDataExtensionMapper.createSearchTrackingData(trackerParams))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
