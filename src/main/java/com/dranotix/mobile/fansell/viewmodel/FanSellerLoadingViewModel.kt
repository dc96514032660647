/*
 * Fetches the fan seller events once, on the IO dispatcher, and exposes the result as LiveData.
 * Before emitting, it sorts the loaded events' posting statuses into two process-wide flags: one
 * for posted-like states and one for not-yet-posted states.
 */
package com.dranotix.mobile.fansell.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.network.ApiHeaderHelper
import com.dranotix.android.shared.network.Resource
import com.dranotix.mobile.fansell.data.repository.FanSellerRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

class FanSellerLoadingViewModel @Inject constructor(private val repository: FanSellerRepository): ViewModel() {

    val events: LiveData<Resource<List<FanSellerEvent>>> = liveData(Dispatchers.IO) {
        emit(repository.loadFanSellerEvents(
            ApiHeaderHelper.getTmxApiHeaders(SharedToolkit.getApplicationContext()),
            AppPreference.getMaxFanSellerOrders(SharedToolkit.getApplicationContext())
        ).also {
            // When the result carries no data, the flags keep whatever an earlier load left in
            // them.
            it.data?.let { events -> updateTicketsInfo(events) }
        })
    }

    private fun updateTicketsInfo(events: List<FanSellerEvent>) {
        // Reset first, so a reload without matching statuses clears true values left by a previous
        // load.
        hasPostedTickets = false
        hasNonPostedTickets = false

        events.forEach { event ->
            if (event.postingStatus == "POSTED" || event.postingStatus == "SOLD" || event.postingStatus == "EXPIRED" || event.postingStatus == "PENDING POSTED") {
                hasPostedTickets = true
            }

            if (event.postingStatus == "AVAILABLE" || event.postingStatus == "NOT AVAILABLE") {
                hasNonPostedTickets = true
            }
        }
    }

    companion object {
        /**
         * Companion fields are shared by every instance and stay set after this view model is
         * cleared.
         */
        var hasPostedTickets = false
        var hasNonPostedTickets = false
    }
}
