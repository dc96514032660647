/*
 * Declares the contract for sending search tracking data under a data extension key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.search.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface SearchDataExtensionRemoteDataSource {
    fun trackSearch(trackerParams: TrackerParams, key: String)
}
