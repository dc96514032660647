/*
 * Moves favorites between the remote and local sources: getData fetches and maps the remote list
 * without storing it, saveData hands a list to local storage, deleteData clears local favorites,
 * and adding a favorite goes only to the remote source.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSource
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import javax.inject.Inject

class UserFavorites @Inject constructor(
    private val userFavoriteRemoteDataSource: UserFavoriteRemoteDataSource,
    private val userFavoriteLocalDataSource: UserFavoriteLocalDataSource,
    private val forYouFavoriteMapper: ForYouFavoriteMapper
) {
    suspend fun deleteData() {
        userFavoriteLocalDataSource.deleteAllFavorites()
    }

    suspend fun getData(): List<ForYouFavorite> {
        val apiResult = userFavoriteRemoteDataSource.getUserFavorites()
        // A null mapping result becomes an empty list, so callers always get a non-null list.
        return forYouFavoriteMapper.mapFromUserItemList(apiResult) ?: emptyList()
    }

    suspend fun saveData(favoriteList: List<ForYouFavorite>) {
        userFavoriteLocalDataSource.clearAndInsertFavorites(favoriteList)
    }

    /**
     * The callback is passed to the remote source unchanged, the returned String is whatever
     * addUserFavorite returns, and nothing is written locally here.
     */
    suspend fun addFavoriteToPreferenceAPI (favoriteAttraction: ForYouAttraction, didAddToPreferenceAPI: (Boolean, List<TrackingFavoritePushBatch>) -> Unit): String = userFavoriteRemoteDataSource.addUserFavorite(favoriteAttraction, didAddToPreferenceAPI)
}
