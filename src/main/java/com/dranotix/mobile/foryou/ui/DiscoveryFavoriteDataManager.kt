/*
 * Gives the UI access to favorite and For You storage as a ViewModel. Writes run in viewModelScope
 * on the IO dispatcher, so they are cancelled when the ViewModel is cleared. Remote items pass
 * through ForYouFavoriteMapper before UserFavorites saves them. Single toggles go to the insert or
 * delete use cases.
 */
package com.dranotix.mobile.foryou.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.InsertUserFavoriteUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import com.dranotix.voltron.datamodel.UserItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiscoveryFavoriteDataManager @Inject constructor(
    private val userFavorites: UserFavorites,
    private val attractionLocalDataSource: AttractionLocalDataSource,
    private val forYouFavoriteMapper: ForYouFavoriteMapper,
    private val insertFavoriteUseCase: InsertUserFavoriteUseCase,
    private val deleteFavoriteUseCase: DeleteUserFavoriteUseCase,
    private val deleteForYouDB: DeleteForYouUseCase
) : ViewModel() {

    /**
     * Returns the Job so a caller can wait for the clear to finish before using the store again.
     */
    fun invalidateMember(): Job = viewModelScope.launch(Dispatchers.IO) {
        deleteForYouDB(Unit)
    }

    suspend fun getCurrentFavoriteSize(): Int {
        val userFavoriteList = userFavorites.getData()
        // A null stored list counts as zero favorites.
        return userFavoriteList?.size ?: 0
    }

    /**
     * No Job is returned here, so callers cannot wait for this save to complete.
     */
    fun updateFavoritesList(forYouFavorite: List<ForYouFavorite>) {
        viewModelScope.launch(Dispatchers.IO) {
            userFavorites.saveData(forYouFavorite)
        }
    }

    fun updateFavorite(forYouFavorite: ForYouFavorite, favorite: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (favorite) {
                insertFavoriteUseCase(forYouFavorite)
            }  else {
                deleteFavoriteUseCase(forYouFavorite)
            }
        }
    }

    fun insertUserFavorites(favoriteList: List<UserItem>): Job = viewModelScope.launch(Dispatchers.IO) {
        // A null mapping result is saved as an empty list; with a non-null input the mapper gives
        // a list of the same size.
        userFavorites.saveData(forYouFavoriteMapper.mapFromUserItemList(favoriteList) ?: emptyList())
    }
}
