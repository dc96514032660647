/*
 * Builds the request payloads for two data extension tracking events, a notification click and an
 * on-sale notification, from one TrackerParams snapshot. Each function returns a one-element list
 * that pairs a keys part with a values part. Most missing fields fall back to an empty string, but
 * the two formatted dates stay null.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.notification.mapper

import com.obrenor.app.Utils
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams
import java.util.TimeZone

internal class NotificationDataExtensionMapper {
    /**
     * Keys the row by device id and timestamp, and puts nId in the message id and the exact-target
     * URI in the message name. A missing device id, timestamp or URI becomes an empty string, so
     * none of these fields is ever null.
     */
    fun createNotificationClickTrackerData(
        trackerParams: TrackerParams,
        nId: String
    ) = listOf(
        DataExtensionRequest(
            keys = DataExtensionKeys(
                loginIdentity10 = trackerParams.deviceId ?: "",
                timeStamp = trackerParams.timeStamp ?: ""
            ),
            values = DataExtensionValue(
                messageID2 = nId,
                messageName2 = trackerParams.exactTargetUri ?: ""
            )
        )
    )

    /**
     * Keys the row by device id and the event's tap id, then fills the artist, market, event and
     * opt-in fields from the same params. If eventParam is null, every event field that has a
     * fallback becomes an empty string.
     */
    fun createOnSalesNotifyTrackerData(
        trackerParams: TrackerParams
    ) = listOf(
        DataExtensionRequest(
            keys = DataExtensionKeys(
                loginIdentity10 = trackerParams.deviceId ?: "",
                galaxyid = trackerParams.eventParam?.tapId ?: ""
            ),

            values = DataExtensionValue(
                ac_ArtistID = trackerParams.eventParam?.headlinerArtist?.tapId ?: "",
                ac_ArtistName = trackerParams.eventParam?.headlinerArtist?.artistName ?: "",
                ac_Market = trackerParams.browseMarket.toString(),
                ac_EventID = trackerParams.eventParam?.tapId ?: "",
                ac_EventName = trackerParams.eventParam?.title ?: "",
                ac_EventDate = trackerParams.eventParam?.shortFormattedEventDate ?: "",
                ac_OnSaleDate =
                trackerParams.eventParam?.onSaleRange?.let {
                    // Formats the start of the on-sale range in UTC. There is no empty-string
                    // fallback, so the value is null when eventParam or onSaleRange is null.
                    Utils.formatToDisplayDate(
                        it.start,
                        TimeZone.getTimeZone("UTC")
                    )
                },
                ac_BANotificationType =
                trackerParams.eventParam?.let {
                    Utils.formatToDisplayDate(
                        it.earliestPresaleDate,
                        TimeZone.getTimeZone("UTC")
                    )
                },

                ac_OptInStatus = trackerParams.optinStatus,

                timeStamp = trackerParams.timeStamp ?: ""
            )

        )
    )
}
