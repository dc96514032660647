/*
 * Builds the tracking payload for an event page visit. It copies device, timestamp, market and
 * event fields from TrackerParams into one DataExtensionRequest and wraps it in a list.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.event.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams

class EventDataExtensionMapper {

    /**
     * Any missing string field becomes an empty string. marketId is built with a string template,
     * so a null browseMarket becomes the text "null", not an empty string.
     */
    fun createEventVisitedTrackerData(trackerParams: TrackerParams) = listOf(
        DataExtensionRequest(
            keys = DataExtensionKeys(
                deviceId = trackerParams.deviceId ?: "",
                timeStamp = trackerParams.timeStamp ?: ""
            ),
            values = DataExtensionValue(
                headlinerArtistId = trackerParams.eventParam?.headlinerArtist?.tapId ?: "",
                headlinerArtistName = trackerParams.eventParam?.headlinerArtist?.artistName ?: "",
                marketId = "${trackerParams.browseMarket}",
                eventId = trackerParams.eventParam?.id ?: "",
                eventName = trackerParams.eventParam?.title ?: "",
                eventDate = trackerParams.eventParam?.shortFormattedEventDate ?: ""
            )
        )
    )

}
