/*
 * Serves the for-you events stored in the Room database by forwarding each call unchanged to the
 * injected ForYouEventsDao, with no caching or state of its own. Reads filter rows by a numeric
 * category column, and each clear-and-insert call deletes one category before inserting the given
 * list.
 */
package com.dranotix.mobile.foryou.data.event.local

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import javax.inject.Inject

/**
 * The implementation of the EventLocalDataSource interface. Handle the data
 * from room database (persistent data source).
 */
class EventLocalDataSourceImpl @Inject constructor(
    private val forYouEventsDao: ForYouEventsDao
) : EventLocalDataSource {

    /**
     * Returns every stored row, whatever its category.
     */
    override suspend fun getEvents(): List<ForYouEvent> {
        return forYouEventsDao.getEvents()
    }

    override suspend fun getUpcomingEventsInPopularSubGeneres(): List<ForYouEvent> {
        return forYouEventsDao.getUpcomingEventsInPopularSubGeneres()
    }

    override suspend fun getUpcomingEventsFromFavoritesAndSimilarAttractions(): List<ForYouEvent> {
        return forYouEventsDao.getUpcomingEventsFromFavoritesAndSimilarAttractions()
    }

    override suspend fun getFavoriteEvents(): List<ForYouEvent> {
        return forYouEventsDao.getFavoriteEvents()
    }

    override suspend fun getUpcomingEventsWithOnSales(): List<ForYouEvent> {
        return forYouEventsDao.getUpcomingEventsWithOnSales()
    }

    /**
     * Conflicting rows are replaced, and no category is cleared first.
     */
    override suspend fun insertEvents(eventList: List<ForYouEvent>) {
        forYouEventsDao.insertEvents(eventList)
    }

    override suspend fun deleteAllEvents() {
        forYouEventsDao.deleteAllEvents()
    }

    /**
     * Deletes only category 1 rows, then inserts; an empty list leaves category 1 empty while
     * categories 0, 2 and 3 stay untouched.
     */
    override suspend fun clearAndInsertEventsFromFavoriteAndSimilarArtists(events: List<ForYouEvent>) {
        forYouEventsDao.clearAndInsertEventsFromFavoriteAndSimilarArtists(events)
    }

    override suspend fun clearAndInsertEventsFromPopularSubgenre(events: List<ForYouEvent>) {
        forYouEventsDao.clearAndInsertEventsFromPopularSubgenre(events)
    }

    override suspend fun clearAndInsertFavoriteEvents(events: List<ForYouEvent>) {
        forYouEventsDao.clearAndInsertFavoriteEvents(events)
    }

    /**
     * Same two steps as above, clearing category 2.
     */
    override suspend fun clearAndInsertSaleEvents(events: List<ForYouEvent>) {
        forYouEventsDao.clearAndInsertSaleEvents(events)
    }
}
