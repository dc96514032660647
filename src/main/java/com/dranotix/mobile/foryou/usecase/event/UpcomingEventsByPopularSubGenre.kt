/*
 * Gathers up to fifteen upcoming events from the subgenres that appear most often among the given
 * attractions. getData counts the attractions in each subgenre and ranks the subgenres by that
 * count. It then queries the remote source for one subgenre at a time, in ranked order, and keeps
 * the non-cancelled events. Each kept event is marked with the popular-subgenre flag and the
 * subgenre it came from. saveData and deleteData only touch the local source.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSource
import java.util.PriorityQueue
import javax.inject.Inject

class UpcomingEventsByPopularSubGenre @Inject constructor(
    private val eventLocalDataSource: EventLocalDataSource,
    private val eventRemoteDataSource: EventRemoteDataSource,
    private val forYouEventMapper: ForYouEventMapper
) {

    /**
     * Caps both the request size for each subgenre and the total number of events returned.
     */
    private val pageSize = 15

    suspend fun deleteData(){
        eventLocalDataSource.deleteAllEvents()
    }

    suspend fun getData(
        attractionList: List<ForYouAttraction>,
        favoriteIdList: List<String>,
        locale: String,
        marketID: Int,
    ): List<ForYouEvent>{

        // This is a set, so an event equal to one already gathered from an earlier subgenre is not
        // added twice and does not count towards the cap.
        val eventList = mutableSetOf<ForYouEvent>()

        val subGenreWithNumberOfAttraction = mutableMapOf<String,Int>()

        // Counting example: subgenres A, A, B give A=2 and B=1, so A is queried first.
        attractionList.map { item ->
            subGenreWithNumberOfAttraction[item.subGenre] = (subGenreWithNumberOfAttraction[item.subGenre] ?: 0) + 1
        }

        // Subgenres with the most favorite attractions come out first
        val queue = PriorityQueue<MutableMap.MutableEntry<String, Int>>(
            attractionList.size,
            Comparator { o1, o2 -> o2.value-o1.value }
        )

        queue.addAll(subGenreWithNumberOfAttraction.entries)

        var currentSubgenre = queue.poll().key
        var result = eventRemoteDataSource.getEventDetailsListByClassificationId(
            listOf(currentSubgenre),
            pageSize,
            "date,asc",
            locale,
            marketID
        )

        while (true){

            result.eventsEmbedded?.events?.filter {
                it.eventDatesResponse.status.code != "cancelled"
            }?.take(pageSize - eventList.size)?.map {
                forYouEventMapper.fromDiscoveryEventDetailsResponse(
                    it,
                    isMostPopularSubgenreUpcomingEvent = true,
                    isFavoriteEvent = false,
                    isUpcomingFavoriteSimilarAttractionEvent = false,
                    isUpcomingOnSaleEvent = false,
                    basedOnClassificationID = currentSubgenre,
                    attractionList = attractionList,
                    favoriteAttractionIdList = favoriteIdList
                )
            }?.let {
                eventList.addAll(it)
            }

            if (eventList.size >= pageSize){
                break
            }else{
                // The loop stops when no subgenre is left, so fewer than fifteen events can come
                // back.
                currentSubgenre = queue.poll()?.key ?: break
                result = eventRemoteDataSource
                    .getEventDetailsListByClassificationId(
                        listOf(currentSubgenre),
                        pageSize,
                        "date,asc",
                        locale,
                        marketID
                    )
            }

        }

        return eventList.toList()

    }

    suspend fun saveData(eventList: List<ForYouEvent>){
        eventLocalDataSource.clearAndInsertEventsFromPopularSubgenre(eventList)
    }

}
