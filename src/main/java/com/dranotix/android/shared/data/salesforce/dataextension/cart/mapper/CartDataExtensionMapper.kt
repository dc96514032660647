/*
 * Converts one TrackerParams into a one-row request list for a cart data extension. The row is
 * keyed by device id and timestamp and carries headliner artist, event, market and delivery
 * details. Missing nullable fields become empty strings, except the delivery title, which becomes
 * unknown.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.cart.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams

internal class CartDataExtensionMapper {
    fun createCartTrackerData(trackerParams: TrackerParams): List<DataExtensionRequest> {

        val keys = DataExtensionKeys(
            trackerParams.deviceId ?: "",
            trackerParams.timeStamp ?: ""
        )

        val cartDataExtensionPayload = DataExtensionValue(
            tapId = trackerParams.eventParam?.headlinerArtist?.tapId ?: "",
            artistName = trackerParams.eventParam?.headlinerArtist?.artistName ?: "",
            browseMarket = "${trackerParams.browseMarket}",
            eventId = trackerParams.eventParam?.id ?: "",
            eventName = trackerParams.eventParam?.title ?: "",
            eventDate = trackerParams.eventParam?.shortFormattedEventDate ?: "",
            deliveryMethodTitle = trackerParams.selectedDeliveryOption?.title ?: "unknown"
        )

        return listOf(DataExtensionRequest(keys = keys, values = cartDataExtensionPayload))
    }
}
