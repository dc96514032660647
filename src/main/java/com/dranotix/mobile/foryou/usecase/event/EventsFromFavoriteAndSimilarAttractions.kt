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
        // or on-sale filter, starting now.
        val eventResponse = eventRemoteDataSource.getEventDetailsListByAttractionId(
            attractionIdList = attractionIdList,
            pageSize = 15,
            sortBy = "date,asc",
            startDate = Date(),
            locale = locale,
            marketID = marketID,
            countryCode = null,
            onSaleStartDateTime = null
        )
        // The classification the reason is based on is the first attraction id itself, so an empty
        // attractionIdList throws; only the favorite/similar attraction flag is set.
        return forYouEventMapper.fromDiscoveryEventsContainerResponse(
            response = eventResponse,
            isMostPopularSubgenreUpcomingEvent = false,
            isFavoriteEvent = false,
            isUpcomingFavoriteSimilarAttractionEvent = true,
            isUpcomingOnSaleEvent = false,
            basedOnClassificationID = attractionIdList[0],
            favoriteList = favoriteList,
            favoriteAttractionIdList = favoriteAttractionIdList
        ) ?: emptyList()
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
