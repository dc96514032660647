/*
 * Contract for reporting an event page visit under a caller-supplied key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.event.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface EventDataExtensionRemoteDataSource {
    fun trackEventPageVisit(trackerParams: TrackerParams, key: String)
}
