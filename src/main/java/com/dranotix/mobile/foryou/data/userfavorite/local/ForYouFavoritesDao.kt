/*
 * Room DAO for the cached favorites table, where lookups and deletes match entityId and one method
 * swaps the whole cache atomically.
 */
package com.dranotix.mobile.foryou.data.userfavorite.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite

@Dao
interface ForYouFavoritesDao {

    @Query("SELECT * FROM for_you_favorites")
    suspend fun getFavorites(): List<ForYouFavorite>

    /**
     * EXISTS yields 0 or 1, which Room maps to Boolean.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM for_you_favorites WHERE entityId = :id)")
    suspend fun isFavorite(id: String): Boolean

    /**
     * REPLACE acts only on primary key clashes, and rows with id 0 get fresh ids instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorites(favorites: List<ForYouFavorite>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favorites: ForYouFavorite)

    @Query("DELETE FROM for_you_favorites WHERE entityId = :entityID")
    suspend fun deleteFavorite(entityID: String)

    // Delete all cached favorites
    @Query("DELETE FROM for_you_favorites")
    suspend fun deleteAllFavorites()

    /**
     * Runs in one transaction, so readers never see the emptied table and a failed insert rolls
     * back the delete.
     */
    @Transaction
    suspend fun clearAndInsertFavorites(favorites: List<ForYouFavorite>) {
        deleteAllFavorites()
        insertFavorites(favorites)
    }
}
