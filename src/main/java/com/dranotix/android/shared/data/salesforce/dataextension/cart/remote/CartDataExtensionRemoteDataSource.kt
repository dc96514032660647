/*
 * Contract for sending cart tracking data, derived from TrackerParams, under a caller-supplied
 * key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.cart.remote

import com.dranotix.android.shared.tracking.TrackerParams

internal interface CartDataExtensionRemoteDataSource {
    fun trackCart(trackerParams: TrackerParams, key: String)
}
