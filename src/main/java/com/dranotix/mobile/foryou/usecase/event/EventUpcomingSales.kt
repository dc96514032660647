/*
 * Fetches upcoming on-sale events for a set of attraction ids from the remote source, maps them
 * using the favorite attractions, and manages the stored copy locally. getData only returns the
 * mapped list. A caller must pass that list to saveData for it to replace the stored sale events.
 * A null mapper result becomes an empty list.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSource

import java.util.Date

import javax.inject.Inject

class EventUpcomingSales @Inject constructor(
    private val eventRemoteDataSource: EventRemoteDataSource,
    private val eventLocalDataSource: EventLocalDataSource,
    private val forYouEventMapper: ForYouEventMapper
) {

    suspend fun getData(
        attractionIdList: List<String>,
        favoriteAttractionIdList: List<String>,
        favoriteAttractionList: List<ForYouAttraction>?,
        locale: String,
        countryCode: String
    ): List<ForYouEvent> {
        // Asks for up to 40 events sorted by date ascending, starting now, filtered by country
        // code with no market, and with the on-sale start set to the current time.
        val eventResponse = eventRemoteDataSource.getEventDetailsListByAttractionId(
            attractionIdList = attractionIdList,
            pageSize = 40,
            sortBy = "date,asc",
            startDate = Date(),
            locale = locale,
            marketID = null,
            countryCode = countryCode,
            onSaleStartDateTime = Date()
        )

        // Picks the favorite matching the first attraction id. An empty attractionIdList throws
        // here, after the remote call has already run.
        val favoriteAttractionById = favoriteAttractionList?.find {
            it.id == attractionIdList[0]
        }

        // Only the upcoming on-sale flag is set, and the classification the reason is based on is
        // the matched favorite's sub-genre, null when none matches or the list is null.
        return forYouEventMapper.fromDiscoveryEventsContainerResponse(
            response = eventResponse,
            isMostPopularSubgenreUpcomingEvent = false,
            isFavoriteEvent = false,
            isUpcomingFavoriteSimilarAttractionEvent = false,
            isUpcomingOnSaleEvent = true,
            basedOnClassificationID = favoriteAttractionById?.subGenre,
            favoriteList = favoriteAttractionList,
            favoriteAttractionIdList = favoriteAttractionIdList
        ) ?: emptyList()
    }

    suspend fun saveData(eventList: List<ForYouEvent>) {
        eventLocalDataSource.clearAndInsertSaleEvents(eventList)
    }

    /**
     * Removes all stored events, not only the sale events that saveData writes.
     */
    suspend fun deleteData() {
        eventLocalDataSource.deleteAllEvents()
    }
}
