/*
 * Asks a shared search repository for event listings, exposes that repository's listing data, and
 * separately works out whether one event allows resale. Call setEventId first: it stores the id
 * and starts a coroutine that fetches eligibility using a cookie. The result is written to
 * eligibilities, and resaleEligibility maps it to a per-event flag built with the stored eventId.
 */
package com.dranotix.mobile.fansell.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.fansell.data.datamodel.Eligibilities
import com.dranotix.mobile.fansell.data.datamodel.Eligibility
import com.dranotix.mobile.fansell.data.datamodel.EventResaleEligibility
import com.dranotix.mobile.fansell.data.network.ApiHeaderHelper
import com.dranotix.mobile.fansell.data.repository.FanSellerSearchRepository
import com.dranotix.voltron.Discovery
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData
import kotlinx.coroutines.launch

class FanSellerEventListingViewModel : ViewModel() {

    private val fanSellerSearchRepository = FanSellerSearchRepository.getInstance(Discovery.getInstance())
    /**
     * Reading this before setEventId throws, but the map below runs only after eligibilities gets
     * a value, and that value is set only after this is assigned.
     */
    private lateinit var eventId: String

    private val eligibilities = MutableLiveData<Eligibilities?>()

    val discoveryEventsListingData: LiveData<DiscoveryEventsContainerData?>
        get() = fanSellerSearchRepository.discoveryEventsListingData

    val resaleEligibility: LiveData<EventResaleEligibility> = eligibilities.map { eligibilities ->
        getEventResaleEligibility(eligibilities)
    }

    // Without eligibility data or a RESALE entry the event is treated as eligible.
    private fun getEventResaleEligibility(eligibilities: Eligibilities?): EventResaleEligibility {

        if (eligibilities == null)
            return EventResaleEligibility(eventId, true)

        // The first RESALE entry decides the result and any later duplicates are ignored; for
        // example, entries [OTHER, RESALE(false), RESALE(true)] give false.
        for (eligibility: Eligibility in eligibilities.eligibilities) {
            if (eligibility.type == RESALE) {

                val eligible: Boolean = eligibility.eligible

                return EventResaleEligibility(eventId, eligible)
            }
        }

        return EventResaleEligibility(eventId, true)
    }

    /**
     * The single id is sent to the repository as a one-element list.
     */
    fun getEventListing(attractionId: String) {
        val eventIds: MutableList<String> = ArrayList()
        eventIds.add(attractionId)
        fanSellerSearchRepository.getEventListing(eventIds)
    }

    fun clearEventListingData() {
        fanSellerSearchRepository.clearEventListingData()
    }

    fun setEventId(eventId: String) {
        this.eventId = eventId

        // viewModelScope runs on the main dispatcher, so assigning value directly is allowed;
        // repeated calls start overlapping fetches and the last to finish wins.
        viewModelScope.launch {
            val cookie = ApiHeaderHelper.getSOTCCookie(SharedToolkit.getApplicationContext())

            val result = fanSellerSearchRepository.getEventEligibility(cookie, eventId)
            eligibilities.value = result
        }
    }

    companion object {
        const val RESALE = "RESALE"
    }
}
