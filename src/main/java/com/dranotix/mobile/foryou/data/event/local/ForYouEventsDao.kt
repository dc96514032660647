package com.dranotix.mobile.foryou.data.event.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent

/**
 * This interface is responsible for handling the data from persistent
 * SQLite database (i.e. room database)
 */
@Dao
interface ForYouEventsDao {

    /**
     * This method returns the ForYouEvents from the table.
     *
     * @return List of ForYouEvent.
     */
    @Transaction
    @Query("SELECT * FROM foryou_table")
    suspend fun getEvents(): List<ForYouEvent>

    /**
     * This method returns the events of popular subgeners from the table.
     *
     * @return List of ForYouEvent.
     */
    @Query("SELECT * FROM foryou_table WHERE category = 0")
    suspend fun getUpcomingEventsInPopularSubGeneres(): List<ForYouEvent>



    /**
     * This method returns the events of favorite and similar attractions from the table.
     *
     * @return List of ForYouEvent.
     */
    @Query("SELECT * FROM foryou_table WHERE category = 1")
    suspend fun getUpcomingEventsFromFavoritesAndSimilarAttractions(): List<ForYouEvent>

    /**
     * This method returns the favorite events from the table.
     *
     * @return List of ForYouEvent.
     */
    @Query("SELECT * FROM foryou_table WHERE category = 3")
    suspend fun getFavoriteEvents(): List<ForYouEvent>

    /**
     * This method returns the events with latest on sales from the table.
     *
     * @return List of ForYouEvent.
     */
    @Query("SELECT * FROM foryou_table WHERE category = 2")
    suspend fun getUpcomingEventsWithOnSales(): List<ForYouEvent>

    /**
     * This method stores the events list, replacing conflicting entries.
     *
     * @param[events] List of events to store.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvents(events: List<ForYouEvent>)

    /**
     * This method deletes all the entries from the table.
     */
    @Query("DELETE FROM foryou_table")
    suspend fun deleteAllEvents()

    /**
     * Delete existing SEC and Favorite artist events before inserting new
     */
    @Query("DELETE FROM foryou_table WHERE category = 1")
    suspend fun deleteEventsFromFavoriteAndSimilarArtists()

    /**
     * Delete existing Favorite events before inserting new
     */
    @Query("DELETE FROM foryou_table WHERE category = 3")
    suspend fun deleteFavoriteEvents()

    /**
     * Delete existing Subgenre events before inserting new
     */
    @Query("DELETE FROM foryou_table WHERE category = 0")
    suspend fun deleteSubgenreUpcomingEvents()

    /**
     * Delete existing Sales events before inserting new
     */
    @Query("DELETE FROM foryou_table WHERE category = 2")
    suspend fun deleteSalesEvents()

    /**
     * Deletes all existing SEC and Favorite artist category events from local db
     * and inserts the incoming events in local source
     */
    suspend fun clearAndInsertEventsFromFavoriteAndSimilarArtists(events: List<ForYouEvent>) {
        // The delete must run before the insert; reversed, it would also wipe the rows just
        // inserted, since both touch category 1. Only category 1 is cleared, so events of the
        // other categories stay.
        deleteEventsFromFavoriteAndSimilarArtists()
        // With REPLACE, an incoming event whose key matches a stored row overwrites that row, even
        // one stored under another category. An empty list leaves category 1 empty.
        insertEvents(events)
    }

    /**
     * Delete existing Subgenre events before inserting new
     */
    suspend fun clearAndInsertEventsFromPopularSubgenre(events: List<ForYouEvent>) {
        // Clears only category 0 before the insert below, so the new list fully replaces the old
        // subgenre events.
        deleteSubgenreUpcomingEvents()
        // An empty list leaves no subgenre events; conflicting keys are overwritten by REPLACE.
        insertEvents(events)
    }

    /**
     * Delete existing favorite events before inserting new
     */
    suspend fun clearAndInsertFavoriteEvents(events: List<ForYouEvent>) {
        // Clears only category 3; keep this before the insert so the new favorites are not
        // deleted.
        deleteFavoriteEvents()
        // Events are stored as given, so their category should be 3 for getFavoriteEvents to
        // return them.
        insertEvents(events)
    }

    /**
     * Delete existing sale events before inserting new
     */
    suspend fun clearAndInsertSaleEvents(events: List<ForYouEvent>) {
        // Clears only category 2; keep this before the insert so the new sale events are not
        // deleted.
        deleteSalesEvents()
        // Events are stored as given, so their category should be 2 for
        // getUpcomingEventsWithOnSales to return them.
        insertEvents(events)
    }
}
