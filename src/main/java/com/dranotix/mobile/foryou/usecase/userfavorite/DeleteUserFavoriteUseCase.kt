/*
 * Deletes one favorite through the local data source as a suspend use case, passing Dispatchers.IO
 * to its base class.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class DeleteUserFavoriteUseCase @Inject constructor(
    private val userFavoriteLocalDataSource: UserFavoriteLocalDataSource
) : SuspendUseCase<ForYouFavorite, Unit>(Dispatchers.IO) {

    override suspend fun execute(parameter: ForYouFavorite): Resource<Unit> {
        userFavoriteLocalDataSource.deleteFavorite(parameter)
        // Success carries no data, and a throw from the delete leaves execute before this line.
        return Resource.Success(Unit)
    }
}
