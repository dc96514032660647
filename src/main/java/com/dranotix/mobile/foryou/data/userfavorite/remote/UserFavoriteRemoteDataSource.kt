/*
 * Declares the remote contract for favorites: fetching the user's saved items, and adding an
 * attraction, which returns a string and reports the preference push through a callback.
 */
package com.dranotix.mobile.foryou.data.userfavorite.remote

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import com.dranotix.voltron.datamodel.UserItem

interface UserFavoriteRemoteDataSource {

    suspend fun getUserFavorites(): List<UserItem>

    suspend fun addUserFavorite(
        favoriteAttraction: ForYouAttraction,
        didAddToPreferenceAPI: (isSuccess: Boolean, batchList: List<TrackingFavoritePushBatch>) -> Unit
    ): String
}
