/*
 * Declares two tracking calls for notifications, each taking a key plus the tracker params and
 * returning nothing.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.notification.remote

import com.dranotix.android.shared.tracking.TrackerParams

internal interface NotificationDataExtensionRemoteDataSource {
    fun trackNotificationClick(
        key: String,
        nid: String,
        trackerParams: TrackerParams
    )

    fun trackOnSaleNotification(
        key: String,
        trackerParams: TrackerParams
    )
}
