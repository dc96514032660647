/*
 * Loads one attraction's details by id from the Discovery singleton and reports the outcome to a
 * listener. At most one request is tracked: start cancels the previous call before issuing a new
 * one, and cancel drops it. A null result counts as a failure with no error object.
 */
package com.dranotix.mobile.android.library.handlers

import com.dranotix.voltron.Discovery
import com.dranotix.voltron.NetworkCall
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData

/**
 * This class fetches artist details from Discovery.
 */

class DiscoveryArtistDetailsHandler(private var networkCall: NetworkCall<DiscoveryAttractionsContainerData>?,
                                    private val listener: DiscoverArtistDetailsListener) : NetworkCallback<DiscoveryAttractionsContainerData?> {

    /**
     * Used when no call exists yet; the first start then creates one.
     */
    constructor(listener: DiscoverArtistDetailsListener) : this(null, listener)

    interface DiscoverArtistDetailsListener {
        fun onDiscoveryArtistDetailsSuccess(discoveryAttraction: DiscoveryAttractionsContainerData)

        // The error defaults to null, which is how onSuccess reports a null result.
        fun onDiscoveryArtistDetailsFailure(error: NetworkFailure? = null)
    }

    fun start(artistId: String) {
        // Cancel any request already in progress before starting a new one
        if (networkCall != null) {
            networkCall!!.cancel()
        }

        // If getAttractionDetails returns null, nothing executes and the listener gets no
        // callback.
        networkCall = Discovery.getInstance().getAttractionDetails(artistId)
        if (networkCall != null) {
            networkCall!!.execute(this)
        }
    }

    override fun onSuccess(result: DiscoveryAttractionsContainerData?) {
        if (result != null) {
            listener.onDiscoveryArtistDetailsSuccess(result)
        } else {
            listener.onDiscoveryArtistDetailsFailure()
        }
    }

    override fun onFail(error: NetworkFailure?) {
        listener.onDiscoveryArtistDetailsFailure(error)
    }

    /**
     * Clearing the reference means a later start skips cancelling this call again.
     */
    fun cancel() {
        networkCall?.cancel()
        networkCall = null
    }
}
