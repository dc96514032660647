/*
 * Reports event page visits without blocking the caller. The mapper turns the TrackerParams into a
 * request list, and DataExtensionService.track sends that list with the key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.event.remote

import com.dranotix.android.shared.data.salesforce.dataextension.event.mapper.EventDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventDataExtensionRemoteDataSourceImpl(
    private val dataExtensionService: DataExtensionService,
    private val eventDataExtensionMapper: EventDataExtensionMapper
) : EventDataExtensionRemoteDataSource {

    override fun trackEventPageVisit(trackerParams: TrackerParams, key: String) {

        // A new scope is created on each call and is not kept, so the method returns at once and
        // nothing is returned to the caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                dataExtensionService.track(key, eventDataExtensionMapper.createEventVisitedTrackerData(trackerParams))
            } catch (throwable: Exception) {
                // Failures from mapping or sending are only printed here and never reach the
                // caller.
                throwable.printStackTrace()
            }
        }
    }
}
