/*
 * Contract for reporting an artist page visit under a data extension key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.artist.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface ArtistDataExtensionRemoteDataSource {
    fun trackArtistPageVisit(trackerParams: TrackerParams, key: String)
}
