/*
 * Contract for sending one purchased-order tracking record under a given key, with an nid.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.order.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface OrderDataExtensionRemoteDataSource {

    fun trackPurchasedOrder(trackerParams: TrackerParams, key: String, nid: String)
}
