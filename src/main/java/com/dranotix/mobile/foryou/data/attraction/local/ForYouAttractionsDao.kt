/*
 * Sets out the Room queries and writes for the attraction table. The clear-and-insert methods
 * build on the flag-based deletes and the REPLACE insert, and run both steps in one transaction.
 */
package com.dranotix.mobile.foryou.data.attraction.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

@Dao
interface ForYouAttractionsDao {

    @Query("SELECT * FROM attraction")
    suspend fun getAttractions(): List<ForYouAttraction>

    /**
     * Room stores Boolean as an integer, so true is matched as 1.
     */
    @Query("SELECT * FROM attraction WHERE isFavoriteAttraction = 1")
    suspend fun getFavoriteAttractions(): List<ForYouAttraction>

    @Query("SELECT * FROM attraction WHERE isSimilarAttraction = 1")
    suspend fun getSimilarAttractions(): List<ForYouAttraction>


    /**
     * REPLACE deletes any row with the same id, then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttractions(attractions: List<ForYouAttraction>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttraction(attraction: ForYouAttraction): Long

    @Delete
    suspend fun deleteAttraction(attraction: ForYouAttraction): Int

    @Update
    suspend fun updateAttraction(attraction: ForYouAttraction)

    /**
     * Deletes every row flagged as favorite, including rows that are also flagged as similar.
     */
    @Query("DELETE FROM attraction where isFavoriteAttraction = 1")
    suspend fun deleteFavoriteAttractions()

    @Query("DELETE FROM attraction where isSimilarAttraction = 1")
    suspend fun deleteSimilarAttractions()

    @Query("DELETE FROM attraction")
    suspend fun deleteAllAttractions()

    /**
     * Delete and insert commit together or not at all. Example: favorites a and b are stored and
     * the call passes [b, c]. Rows a and b are deleted, then b and c are inserted. A similar-only
     * row with id c would be replaced by the new c.
     */
    @Transaction
    suspend fun clearAndInsertFavoriteAttractions(attractions: List<ForYouAttraction>) {
        deleteFavoriteAttractions()
        insertAttractions(attractions)
    }

    @Transaction
    suspend fun clearAndInsertSimilarAttractions(attractions: List<ForYouAttraction>) {
        deleteSimilarAttractions()
        insertAttractions(attractions)
    }
}
