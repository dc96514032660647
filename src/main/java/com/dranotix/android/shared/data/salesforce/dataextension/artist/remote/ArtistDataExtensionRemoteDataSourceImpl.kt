/*
 * Sends artist page visits to the data extension service in the background, using the mapper to
 * build the body.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.artist.remote

import com.dranotix.android.shared.data.salesforce.dataextension.artist.mapper.ArtistDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArtistDataExtensionRemoteDataSourceImpl(
    private val dataExtensionService: DataExtensionService,
    private val artistDataExtensionMapper: ArtistDataExtensionMapper
) : ArtistDataExtensionRemoteDataSource {

    override fun trackArtistPageVisit(trackerParams: TrackerParams, key: String) {
        // Each call starts a new IO-dispatcher scope and returns at once; nothing holds or cancels
        // the job.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                dataExtensionService.track(key, artistDataExtensionMapper.createArtistVisitedTrackerData(trackerParams))
            } catch (throwable: Exception) {
                // Failures are only printed, and the visit is dropped without a retry.
                throwable.printStackTrace()
            }
        }
    }
}
