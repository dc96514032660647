package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import com.dranotix.mobile.foryou.util.Resource
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

class FavoriteAttractionForYouUseCase @Inject constructor(private val userFavorites: UserFavorites) :
    SuspendUseCase<Pair<ForYouAttraction, (isFavorite: Boolean, favoritesList: List<TrackingFavoritePushBatch>) -> Unit>, String>(
        Dispatchers.IO
    ) {

    /**
     * The pair holds the attraction to favorite and a callback that receives whether it is now a
     * favorite plus the tracking batch list. The result is always Success.
     */
    override suspend fun execute(parameter: Pair<ForYouAttraction, (isFavorite: Boolean, favoritesList: List<TrackingFavoritePushBatch>) -> Unit>) =
        Resource.Success(
            userFavorites.addFavoriteToPreferenceAPI(
                parameter.first
            ) { isFavorite, favoriteList ->
                parameter.second(isFavorite, favoriteList)
            }
        )
}
