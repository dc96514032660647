/*
 * Keeps the last favorite count in SharedPreferences under one key, and reads 0 until a value has
 * been written.
 */
package com.dranotix.mobile.foryou.data.favorites.local

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class UserFavoritesLocalDataSourceImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : UserFavoritesLocalDataSource {

    override suspend fun getUserFavoriteSize(): Int =
        sharedPreferences.getInt("for_you_user_last_favorite_size", 0)

    /**
     * The edit extension applies the change asynchronously, because its commit argument defaults
     * to false.
     */
    override suspend fun setUserFavoriteSize(favoriteSize: Int) = sharedPreferences.edit {
        putInt("for_you_user_last_favorite_size", favoriteSize)
    }
}
