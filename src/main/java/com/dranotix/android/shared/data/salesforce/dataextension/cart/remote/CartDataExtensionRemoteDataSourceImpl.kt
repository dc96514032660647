/*
 * trackCart maps the params through CartDataExtensionMapper and sends the resulting list to
 * DataExtensionService from a coroutine, so the call returns at once and gives the caller no
 * result. Any exception from mapping or from the request is caught and printed, never rethrown.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.cart.remote

import com.dranotix.android.shared.data.salesforce.dataextension.cart.mapper.CartDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CartDataExtensionRemoteDataSourceImpl(
    private val dataExtensionService: DataExtensionService,
    private val cartDataExtensionMapper: CartDataExtensionMapper
) : CartDataExtensionRemoteDataSource {

    override fun trackCart(trackerParams: TrackerParams, key: String) {
        // Each call creates its own scope that is tied to no lifecycle, so nothing outside can
        // cancel or await the launched send.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                dataExtensionService.track(
                    key = key,
                    dataList = cartDataExtensionMapper.createCartTrackerData(trackerParams)
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

}
