/*
 * Implements the local favorites store by forwarding each call straight to ForYouFavoritesDao,
 * adding no caching or threading of its own.
 */
package com.dranotix.mobile.foryou.data.userfavorite.local

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import javax.inject.Inject

class UserFavoriteLocalDataSourceImpl
@Inject constructor(
    private val favoritesDao: ForYouFavoritesDao
) : UserFavoriteLocalDataSource {

    override suspend fun getFavorites(): List<ForYouFavorite> {
        return favoritesDao.getFavorites()
    }

    // True when any row has this entityId.
    override suspend fun isFavorites(id: String): Boolean {
        return favoritesDao.isFavorite(id)
    }

    override suspend fun insertFavorites(favorites: List<ForYouFavorite>) {
        return favoritesDao.insertFavorites(favorites)
    }

    // A favorite with id 0 is inserted as a new row, even if its entityId already exists.
    override suspend fun insertFavorite(favorite: ForYouFavorite) {
        return favoritesDao.insertFavorite(favorite)
    }

    // Deletes every row sharing this entityId, whatever the favorite's id.
    override suspend fun deleteFavorite(favorite: ForYouFavorite) {
        return favoritesDao.deleteFavorite(favorite.entityId)
    }

    override suspend fun deleteAllFavorites() {
        return favoritesDao.deleteAllFavorites()
    }

    // Atomic through the DAO's transaction.
    override suspend fun clearAndInsertFavorites(favorites: List<ForYouFavorite>) {
        return favoritesDao.clearAndInsertFavorites(favorites)
    }
}
