/*
 * Local store contract for favorites, mirroring the DAO operations for callers outside the Room
 * layer.
 */
package com.dranotix.mobile.foryou.data.userfavorite.local

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite

interface UserFavoriteLocalDataSource {
    suspend fun getFavorites(): List<ForYouFavorite>
    suspend fun isFavorites(id: String): Boolean
    suspend fun insertFavorites(favorites: List<ForYouFavorite>)
    suspend fun insertFavorite(favorites: ForYouFavorite)
    /**
     * Takes a whole favorite, but only its entityId decides which rows are removed.
     */
    suspend fun deleteFavorite(favorites: ForYouFavorite)
    suspend fun deleteAllFavorites()
    suspend fun clearAndInsertFavorites(favorites: List<ForYouFavorite>)
}
