/*
 * Contract for reporting an inbox subscription under a caller-supplied key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.inbox.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface SubscribeInboxDataExtensionRemoteDataSource {
    fun trackInboxSubscription(trackerParams: TrackerParams, key: String)
}
