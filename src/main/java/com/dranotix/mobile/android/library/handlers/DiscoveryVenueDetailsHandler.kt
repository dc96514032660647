/*
 * Loads one venue's details by id from the Discovery singleton and forwards the result to a
 * listener. start cancels any tracked call before creating and executing a new one with this
 * object as callback. A null result is reported as a failure without an error object.
 */
package com.dranotix.mobile.android.library.handlers

import com.dranotix.voltron.Discovery
import com.dranotix.voltron.NetworkCall
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.DiscoveryVenuesContainerData

/**
 * This class fetches venue details from Discovery.
 */

class DiscoveryVenueDetailsHandler(private var networkCall: NetworkCall<DiscoveryVenuesContainerData>?,
                                   private val listener: DiscoverVenueDetailsListener) : NetworkCallback<DiscoveryVenuesContainerData> {

    /**
     * Starts with no tracked call, so the first start skips the cancel step.
     */
    constructor(listener: DiscoverVenueDetailsListener) : this(null, listener)

    interface DiscoverVenueDetailsListener {
        fun onDiscoveryVenueDetailsSuccess(discoveryVenue: DiscoveryVenuesContainerData)

        fun onDiscoveryVenueDetailsFailure(error: NetworkFailure? = null)
    }

    fun start(venueId: String) {
        // Cancel any request already in progress before starting a new one

        if (networkCall != null) {
            networkCall!!.cancel()
        }

        // If getVenueDetails returns null, nothing is executed and no listener method is called.
        networkCall = Discovery.getInstance().getVenueDetails(venueId)
        if (networkCall != null) {
            networkCall!!.execute(this)
        }
    }

    /**
     * A null payload is reported through the failure method with its default null error.
     */
    override fun onSuccess(result: DiscoveryVenuesContainerData?) {
        if (result != null) {
            listener.onDiscoveryVenueDetailsSuccess(result)
        } else {
            listener.onDiscoveryVenueDetailsFailure()
        }
    }

    override fun onFail(error: NetworkFailure?) {
        listener.onDiscoveryVenueDetailsFailure(error)
    }
}
