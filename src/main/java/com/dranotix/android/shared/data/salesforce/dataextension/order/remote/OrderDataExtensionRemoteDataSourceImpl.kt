/*
 * Sends purchased-order tracking in the background. The mapper turns the params and nid into
 * requests, and the service's track call receives them under the given key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.order.remote

import com.dranotix.android.shared.data.salesforce.dataextension.order.mapper.OrderDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderDataExtensionRemoteDataSourceImpl(
    private val dataExtensionService: DataExtensionService,
    private val orderDataExtensionMapper: OrderDataExtensionMapper
) : OrderDataExtensionRemoteDataSource {

    override fun trackPurchasedOrder(trackerParams: TrackerParams, key: String, nid: String) {
        // A new scope on the IO dispatcher is made for each call and not kept, so the method
        // returns at once and the caller cannot wait for or cancel the send.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                dataExtensionService.track(
                    key,
                    orderDataExtensionMapper.createOrderPurchasedTrackerData(
                        trackerParams,
                        nid
                    )
                )
            } catch (e: Exception) {
                // Any exception from mapping or from the service call is printed and dropped, so
                // nothing reaches the caller.
                e.printStackTrace()
            }
        }
    }
}
