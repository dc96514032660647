/*
 * Reads and stores the last known count of user favorites.
 */
package com.dranotix.mobile.foryou.data.favorites.local

interface UserFavoritesLocalDataSource {

    suspend fun getUserFavoriteSize(): Int

    suspend fun setUserFavoriteSize(favoriteSize: Int)
}
