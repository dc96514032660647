package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSource

import java.util.Date

import javax.inject.Inject

/**
 * Fetches events for favorite and similar attractions within one market and caches them in their
 * own slot.
 */
class EventsFromFavoriteAndSimilarAttractions @Inject constructor(
    private val eventRemoteDataSource: EventRemoteDataSource,
    private val eventLocalDataSource: EventLocalDataSource,
    private val forYouEventMapper: ForYouEventMapper
) {

    suspend fun getData(
        attractionIdList: List<String>,
        favoriteAttractionIdList: List<String>,
        favoriteList: List<ForYouAttraction>?,
        locale: String,
        marketID: Int
    ): List<ForYouEvent> {
        // Asks for up to 15 events sorted by date ascending, in the given market, with no country
        // or on-sale filter; both start and end are set to now.
        val eventResponse = eventRemoteDataSource.getEventDetailsListByAttractionId(
            attractionIds = attractionIdList,
            size = 15,
            sort = "date,asc",
            startDateTime = Date(),
            endDateTime = Date(),
            locale = locale,
            dmaId = marketID,
            countryCode = null,
            onsaleStartDateTime = null
        )
        // The header is the first attraction id itself, so an empty attractionIdList throws; only
        // the regular sub-header flag is set.
        return forYouEventMapper.fromDiscoveryEventsContainerResponse(
            eventsContainerResponse = eventResponse,
            isLargeImageRequired = false,
            isHeaderNeeded = false,
            isSubHeaderNeeded = true,
            isIsSubHeaderNeeded = false,
            header = attractionIdList[0],
            forYouAttractions = favoriteList,
            forYouAttractionsIds = favoriteAttractionIdList
        )
    }

    /**
     * Replaces the stored favorite and similar events with this list.
     */
    suspend fun saveData(eventList: List<ForYouEvent>) {
        eventLocalDataSource.clearAndInsertEventsFromFavoriteAndSimilarArtists(eventList)
    }

    /**
     * Clears every stored event, including those cached by other sections.
     */
    suspend fun deleteData() {
        eventLocalDataSource.deleteAllEvents()
    }
}
