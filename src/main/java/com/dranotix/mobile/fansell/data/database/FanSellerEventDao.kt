/*
 * Reads one user's rows of FanSellerListedEvent by matching username against an email, optionally
 * filtered by status, while the writes clear the table and insert batches.
 */
package com.dranotix.mobile.fansell.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent

@Dao
interface FanSellerEventDao {

    /**
     * This is a plain query, so rows come back in no set order.
     */
    @Query("SELECT * FROM FanSellerListedEvent WHERE status IN (:statusList) AND username = :email")
    fun getEvents(email: String, statusList: List<String>): List<FanSellerEvent>

    @Query("SELECT * FROM FanSellerListedEvent WHERE username = :email")
    fun getAllEvents(email: String): List<FanSellerEvent>

    /**
     * Room re-runs this query and posts a new list whenever the table changes.
     */
    @Query("SELECT * FROM FanSellerListedEvent WHERE status IN (:statusList) AND username = :email ORDER BY id ASC")
    fun getEventsLiveData(email: String, statusList: List<String>): LiveData<List<FanSellerEvent>>

    @Query("SELECT * FROM FanSellerListedEvent WHERE username = :email ORDER BY id ASC")
    fun getAllEventsLiveData(email: String): LiveData<List<FanSellerEvent>>

    /**
     * Removes every user's rows, not just those for one username.
     */
    @Query("DELETE FROM FanSellerListedEvent")
    fun deleteAll()

    /**
     * Rows that clash on a key are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun bulkInsert(events: List<FanSellerEvent>)
}
