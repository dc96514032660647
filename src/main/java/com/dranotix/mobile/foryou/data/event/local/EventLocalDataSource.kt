package com.dranotix.mobile.foryou.data.event.local

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent

/**
 * This interface is responsible for the persistent data source operations
 */
interface EventLocalDataSource {
    /**
     * It clears the existing events from SEC and fav artist category and
     * inserts the incoming one in local source
     */
    suspend fun clearAndInsertEventsFromFavoriteAndSimilarArtists(events: List<ForYouEvent>)

    /**
     * It clears the existing events from favorite category and
     * inserts the incoming one in local source
     */
    suspend fun clearAndInsertFavoriteEvents(events: List<ForYouEvent>)

    /**
     * It clears the existing events from sales category and
     * inserts the incoming one in local source
     */
    suspend fun clearAndInsertSaleEvents(events: List<ForYouEvent>)

    /**
     * It clears the existing events from popular subgener category and
     * insert the incoming one in local source
     */
    suspend fun clearAndInsertEventsFromPopularSubgenre(events: List<ForYouEvent>)

    /**
     * It gives all Saved for you events from local source
     */
    suspend fun getEvents(): List<ForYouEvent>

    /**
     * It gives events of popular Subgeneres from local source
     */
    suspend fun getUpcomingEventsInPopularSubGeneres(): List<ForYouEvent>

    /**
     * It gives events of favoriute artist and SEC artists from local source
     */
    suspend fun getUpcomingEventsFromFavoritesAndSimilarAttractions(): List<ForYouEvent>

    /**
     * It gives favorite events from local source
     */
    suspend fun getFavoriteEvents(): List<ForYouEvent>

    /**
     * It gives events with latest on sales from local source
     */
    suspend fun getUpcomingEventsWithOnSales(): List<ForYouEvent>

    /**
     * It stores the given for you events in local source.
     */
    suspend fun insertEvents(eventList: List<ForYouEvent>)

    /**
     * It deletes all entries of the events table
     */
    suspend fun deleteAllEvents()
}
