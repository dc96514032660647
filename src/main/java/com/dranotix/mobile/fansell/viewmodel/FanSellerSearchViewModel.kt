/*
 * Passes search calls straight to the repository and exposes the repository's LiveData. Results of
 * getSearchList and getDiscoveryAllEventsForKeyword arrive through those two properties, not as
 * return values.
 */
package com.dranotix.mobile.fansell.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.dranotix.mobile.fansell.data.repository.FanSellerSearchRepository
import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData

class FanSellerSearchViewModel(private val fanSellerSearchRepository: FanSellerSearchRepository) :
    ViewModel() {
    /**
     * Read through a getter on each access, so it returns whatever LiveData the repository holds
     * at that moment.
     */
    val discoveryAttractionsContainerData: LiveData<DiscoveryAttractionsContainerData>
        get() = fanSellerSearchRepository.discoveryAttractionsContainerData

    val discoveryAllEventsForKeywordData: LiveData<DiscoveryEventsContainerData>
        get() = fanSellerSearchRepository.discoveryAllEventsForKeywordData

    fun getSearchList(keyword: String) {
        fanSellerSearchRepository.getSearchList(keyword)
    }

    fun getDiscoveryAllEventsForKeyword(keyword: String) {
        fanSellerSearchRepository.getDiscoveryAllEventsForKeyword(keyword)
    }

    fun cancelSearchRequest() {
        fanSellerSearchRepository.cancelSearchRequest()
    }

    override fun onCleared() {
        // Stops any outstanding search request before the view model is torn down.
        cancelSearchRequest()
        super.onCleared()
    }

    fun clearSearchData() {
        fanSellerSearchRepository.clearSearchData()
    }
}
