/*
 * Sends notification tracking data off the caller's thread. Each method starts a coroutine on the
 * IO dispatcher, asks the mapper for the request list and passes it, with the key, to the data
 * extension service. Callers return at once and never see the result or any failure.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.notification.remote

import com.dranotix.android.shared.data.salesforce.dataextension.notification.mapper.NotificationDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NotificationDataExtensionRemoteDataSourceImpl(
    private val dataExtensionService: DataExtensionService,
    private val notificationDataExtensionMapper: NotificationDataExtensionMapper
) : NotificationDataExtensionRemoteDataSource {

    override fun trackNotificationClick(
        key: String,
        nid: String,
        trackerParams: TrackerParams
    ) {
        // A new CoroutineScope is created on each call, so the work is not tied to the caller's
        // lifecycle and is not cancelled with it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val request =
                    notificationDataExtensionMapper.createNotificationClickTrackerData(
                        trackerParams,
                        nid
                    )

                dataExtensionService.track(key, request)
            } catch (exception: Exception) {
                // An Exception from the mapper or the service is only printed, so a failed send is
                // dropped and not retried.
                exception.printStackTrace()
            }
        }
    }

    override fun trackOnSaleNotification(
        key: String,
        trackerParams: TrackerParams
    ) {
        // Uses the same pattern as the click path but builds the payload with the on-sale mapper.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val request =
                    notificationDataExtensionMapper.createOnSalesNotifyTrackerData(trackerParams)

                dataExtensionService.track(key, request)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
