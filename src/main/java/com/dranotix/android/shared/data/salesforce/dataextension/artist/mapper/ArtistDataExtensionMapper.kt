/*
 * Turns the tracker parameters of an artist page visit into the request body that the data
 * extension service takes.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.artist.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams

class ArtistDataExtensionMapper {

    /**
     * Always a single-element list. A null device id, timestamp or artist field becomes "", while
     * browseMarket goes through a string template, so a null there becomes the text "null".
     */
    fun createArtistVisitedTrackerData(trackerParams: TrackerParams) = listOf(
        DataExtensionRequest(
            keys = DataExtensionKeys(
                deviceId = trackerParams.deviceId ?: "",
                timeStamp = trackerParams.timeStamp ?: ""
            ),
            values = DataExtensionValue(
                artistId = trackerParams.artistParam?.tapId ?: "",
                artistName = trackerParams.artistParam?.artistName ?: "",
                browseMarket = "${trackerParams.browseMarket}"
            )
        )
    )
}
