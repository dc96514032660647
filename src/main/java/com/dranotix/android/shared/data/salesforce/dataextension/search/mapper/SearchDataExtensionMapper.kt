/*
 * Builds the request body for search tracking: one row keyed by device ID and timestamp, with
 * market and search term as values.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.search.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams

class SearchDataExtensionMapper {
    /**
     * Null deviceId, timeStamp or searchTerm become empty strings, while browseMarket is passed
     * through toString with no empty-string fallback; the result always holds exactly one row.
     */
    fun createSearchTrackingData(trackerParams: TrackerParams): List<DataExtensionRequest> {
        return listOf(
                DataExtensionRequest(
                        keys = DataExtensionKeys(deviceId = trackerParams.deviceId ?: "", timeStamp = trackerParams.timeStamp
                                ?: ""),
                        values = DataExtensionValue(browseMarket = trackerParams.browseMarket.toString(),
                                searchTerm = trackerParams.searchTerm ?: "")
                )
        )
    }
}
