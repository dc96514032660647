/*
 * Reports inbox subscriptions without blocking the caller. The mapper turns the TrackerParams into
 * a request list, and DataExtensionService.track sends that list with the key on the IO
 * dispatcher.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.inbox.remote

import com.dranotix.android.shared.data.salesforce.dataextension.inbox.mapper.SubscribeInboxDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscribeInboxDataExtensionRemoteDataSourceImpl(
    private val dataExtensionService: DataExtensionService,
    private val subscribeInboxDataExtensionMapper: SubscribeInboxDataExtensionMapper
) : SubscribeInboxDataExtensionRemoteDataSource {

    override fun trackInboxSubscription(trackerParams: TrackerParams, key: String) {

        // Each call launches in its own new scope and returns at once, so callers get no result
        // and no completion signal.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                dataExtensionService.track(key, subscribeInboxDataExtensionMapper.createInboxSubscriptionTrackerData(trackerParams))
            } catch (throwable: Exception) {
                // Any exception from building or sending the payload is printed and then dropped.
                throwable.printStackTrace()
            }
        }
    }
}
