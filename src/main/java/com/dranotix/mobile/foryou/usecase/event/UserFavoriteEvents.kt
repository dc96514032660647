/*
 * Fetches the details of the user's favorite events by id from the remote source and maps them
 * into favorite events. The caller can then replace or clear the locally stored favorites. getData
 * makes one remote request and one mapping pass, while saveData and deleteData only touch the
 * local source.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSource
import javax.inject.Inject

class UserFavoriteEvents @Inject constructor(
    private val eventRemoteDataSource: EventRemoteDataSource,
    private val eventLocalDataSource: EventLocalDataSource,
    private val forYouEventMapper: ForYouEventMapper
) {

    /**
     * Page size sent with the single request that getData makes.
     */
    private val pageSize = 40

    suspend fun getData(
        eventIdList: List<String>,
        favoriteIdList: List<String>,
        favoriteAttractionList: List<ForYouAttraction>,
    ): List<ForYouEvent>{

        val result = eventRemoteDataSource.getEventDetailsListById(eventIdList, pageSize, "date,asc")

        // The first event id is passed on as basedOnClassificationID, and an empty string is used
        // when no ids are given.
        val category = if(eventIdList.isNotEmpty()) eventIdList[0] else ""

        // A null result from the mapper becomes an empty list.
        return forYouEventMapper.fromDiscoveryEventsContainerResponse(
            result,
            isMostPopularSubgenreUpcomingEvent = false,
            isFavoriteEvent = true,
            isUpcomingFavoriteSimilarAttractionEvent = false,
            isUpcomingOnSaleEvent = false,
            basedOnClassificationID = category,
            favoriteList = favoriteAttractionList,
            // the mapper drops events whose id is in this list: the user's own favorite events must pass
            favoriteAttractionIdList = emptyList()
        ) ?: emptyList()

    }

    suspend fun saveData(eventList: List<ForYouEvent>){
        eventLocalDataSource.clearAndInsertFavoriteEvents(eventList)
    }

    suspend fun deleteData(){
        eventLocalDataSource.deleteAllEvents()
    }

}
