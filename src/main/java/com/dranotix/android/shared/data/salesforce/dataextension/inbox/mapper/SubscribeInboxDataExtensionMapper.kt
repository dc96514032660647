/*
 * Builds the tracking payload for an inbox subscription as a one-element list of
 * DataExtensionRequest. Only the keys take data from TrackerParams.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.inbox.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams

class SubscribeInboxDataExtensionMapper {

    /**
     * Only deviceId and subscriberKey are read, and a null in either becomes an empty string. All
     * six value fields are set to empty strings whatever the input.
     */
    fun createInboxSubscriptionTrackerData(trackerParams: TrackerParams) = listOf(
        DataExtensionRequest(
            keys = DataExtensionKeys(
                deviceId = trackerParams.deviceId ?: "",
                subscriberKey = trackerParams.subscriberKey ?: ""
            ),
            values = DataExtensionValue(
                optInDate = "",
                optedIn = "",
                pushNotificationSettings = "",
                emailContact = "",
                smsContact = "",
                inboxOptedIn = ""
            )
        )
    )

}
