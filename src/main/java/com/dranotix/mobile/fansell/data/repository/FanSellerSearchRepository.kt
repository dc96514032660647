/*
 * Wraps a Discovery client for the seller search flow. Three request methods each start a network
 * call and push its result into a LiveData of their own, or null on failure, and screens observe
 * those streams rather than getting return values. Artist suggestions, events for a keyword and
 * events for chosen attraction ids each have their own call field and stream, so one request never
 * overwrites another's data. Eligibility works differently: it is a suspend call that returns its
 * result directly. getInstance hands out one shared instance, so all callers observe the same
 * streams.
 */
package com.dranotix.mobile.fansell.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dranotix.mobile.fansell.data.datamodel.Eligibilities
import com.dranotix.mobile.fansell.data.network.ApiFactory
import com.dranotix.mobile.fansell.data.network.EligibilityApi
import com.dranotix.voltron.Discovery
import com.dranotix.voltron.NetworkCall
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData
import com.dranotix.voltron.query.EventSearchQuery

/**
 * The constructor is private, so getInstance is the only way to create one, and the Discovery
 * passed on that first call is kept in the static instance.
 */
class FanSellerSearchRepository private constructor(
    private val discovery: Discovery
) {

    private val eligibilityApi: EligibilityApi = ApiFactory.eligibilityApi
    /**
     * Holds the latest suggest call so cancelSearchRequest can reach it; each getSearchList
     * replaces the reference, so only the newest call can be cancelled here.
     */
    private var discoverySearchSuggestNetworkCall: NetworkCall<DiscoveryAttractionsContainerData>? = null
    private var discoveryEventListNetworkCall: NetworkCall<DiscoveryEventsContainerData>? = null
    private var discoveryAllEventsForKeywordNetworkCall: NetworkCall<DiscoveryEventsContainerData>? = null
    private val _discoveryAttractionsContainerData = MutableLiveData<DiscoveryAttractionsContainerData>()
    val discoveryAttractionsContainerData: LiveData<DiscoveryAttractionsContainerData>
        get() = _discoveryAttractionsContainerData

    /**
     * Typed nullable because both a failed request and clearEventListingData write null into it.
     */
    private val _discoveryEventsListingData = MutableLiveData<DiscoveryEventsContainerData?>()
    val discoveryEventsListingData: LiveData<DiscoveryEventsContainerData?>
        get() = _discoveryEventsListingData

    private val _discoveryAllEventsForKeywordData = MutableLiveData<DiscoveryEventsContainerData>()
    val discoveryAllEventsForKeywordData: LiveData<DiscoveryEventsContainerData>
        get() = _discoveryAllEventsForKeywordData

    fun getSearchList(keyword: String) {
        discoverySearchSuggestNetworkCall = discovery.getSearchSuggestForArtists(keyword)
        discoverySearchSuggestNetworkCall?.execute(object : NetworkCallback<DiscoveryAttractionsContainerData> {
            override fun onSuccess(result: DiscoveryAttractionsContainerData?) {
                // Assigning value uses LiveData's setValue, which is only allowed on the main
                // thread.
                _discoveryAttractionsContainerData.value = result
            }

            override fun onFail(error: NetworkFailure?) {
                // A failure publishes null, the same value clearSearchData writes, so observers
                // cannot tell an error from a cleared search.
                _discoveryAttractionsContainerData.value = null
            }
        })
    }

    fun getDiscoveryAllEventsForKeyword(keyword: String) {
        discoveryAllEventsForKeywordNetworkCall = discovery.getDiscoveryAllEventsForKeyword(keyword)
        discoveryAllEventsForKeywordNetworkCall?.execute(object : NetworkCallback<DiscoveryEventsContainerData> {

            override fun onSuccess(result: DiscoveryEventsContainerData?) {
                _discoveryAllEventsForKeywordData.value = result
            }

            override fun onFail(error: NetworkFailure?) {
                _discoveryAllEventsForKeywordData.value = null
            }
        })
    }

    fun getEventListing(attractionIds: List<String>) {
        // Asks for events by date in ascending order, with a page size of 100 and no page set,
        // e.g. an attraction with 130 events yields at most 100 in this one request.
        val eventLists: EventSearchQuery = EventSearchQuery.builder()
            .setSortBy("date,asc")
            .setAttractionIds(attractionIds)
            .setPageSize(100)
            .build()
        discoveryEventListNetworkCall = discovery.getEventsList(eventLists.queryMap())
        discoveryEventListNetworkCall?.execute(object : NetworkCallback<DiscoveryEventsContainerData> {
            override fun onSuccess(result: DiscoveryEventsContainerData?) {
                _discoveryEventsListingData.value = result
            }

            override fun onFail(error: NetworkFailure?) {
                _discoveryEventsListingData.value = null
            }
        })
    }

    /**
     * Only the suggest call is cancelled; event requests that are already running still deliver
     * into their LiveData.
     */
    fun cancelSearchRequest() {
        discoverySearchSuggestNetworkCall?.cancel()
    }

    fun clearSearchData() {
        _discoveryAttractionsContainerData.value = null
    }

    fun clearEventListingData() {
        _discoveryEventsListingData.value = null
    }

    /**
     * Unlike the other requests, this suspends and returns directly; any exception from the API is
     * caught and turned into null, so null stands for every kind of failure.
     */
    suspend fun getEventEligibility(cookie: String, eventId: String): Eligibilities? {
        return try {
            eligibilityApi.getEligibility(cookie, eventId)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        @Volatile
        private var instance: FanSellerSearchRepository? = null

        /**
         * Once an instance exists, later calls return it and ignore their discovery argument.
         */
        fun getInstance(discovery: Discovery) =
            instance ?: synchronized(this) {
                instance ?: FanSellerSearchRepository(discovery).also { instance = it }
            }
    }
}
