/*
 * Reads all stored favorites from the local data source and wraps them in Success, passing
 * Dispatchers.IO to its base class.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class GetUserFavoriteListUseCase @Inject constructor(
    private val userFavoriteLocalDataSource: UserFavoriteLocalDataSource
) : SuspendUseCase<Unit, List<ForYouFavorite>>(Dispatchers.IO) {

    override suspend fun execute(parameter: Unit): Resource<List<ForYouFavorite>> {
        // There is no error branch here, so whatever list getFavorites returns, empty included,
        // becomes Success.
        return Resource.Success(userFavoriteLocalDataSource.getFavorites())
    }
}
