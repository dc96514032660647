/*
 * Implements the remote favorites source by wrapping callback-based APIs in suspend functions with
 * suspendCoroutine. Fetching builds a JSON body from FavoritesUtil, sends it with the cookie
 * headers through the GraphQL client, and resumes with the items or the failure. Adding wraps the
 * attraction id in an Artist entity and hands it to FavoritesUtil together with the caller's
 * callback.
 */
package com.dranotix.mobile.foryou.data.userfavorite.remote

import com.obrenor.app.model.AbstractEntity
import com.obrenor.app.model.Artist
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.voltron.GraphQLClient
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.GraphqlUserFavorites
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import com.dranotix.voltron.datamodel.UserItem
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class UserFavoriteRemoteDataSourceImpl @Inject constructor() : UserFavoriteRemoteDataSource {
    override suspend fun getUserFavorites(): List<UserItem> = suspendCoroutine { cont ->
        val requestBody = FavoritesUtil.buildJSONObjectFavorites().toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        GraphQLClient.getInstance().queryUserFavorites(requestBody, CookieUtil.getCookieHeaders())
            .execute(object : NetworkCallback<GraphqlUserFavorites> {
                override fun onSuccess(result: GraphqlUserFavorites?) {
                    Timber.i("FavoritesUtil queryUserFavorites onSuccess")
                    // Any null along the response chain becomes an empty list, so callers cannot
                    // tell an empty result from a missing one.
                    cont.resume(result?.data()?.trackingFavoritesV2()?.items() ?: emptyList())
                }

                override fun onFail(error: NetworkFailure) {
                    Timber.i("FavoritesUtil queryUserFavorites onFail")
                    // The failure is thrown from the suspended call, so callers of
                    // getUserFavorites must catch it.
                    cont.resumeWithException(error)
                }
            })
    }

    override suspend fun addUserFavorite(
        favoriteAttraction: ForYouAttraction, didAddToPreferenceAPI: (isSuccess: Boolean, batchList: List<TrackingFavoritePushBatch>) -> Unit
    ) : String = suspendCoroutine {
        val entitiesList: MutableList<AbstractEntity> = ArrayList()

        Artist().apply {
            // The same attraction id fills both id fields of the Artist.
            this.tapId = favoriteAttraction.id
            this.discoveryID = favoriteAttraction.id
            entitiesList.add(this)
        }
        FavoritesUtil.insertEventAndArtists(entitiesList, didAddToPreferenceAPI )
        // The returned id does not depend on the push result, which reaches the caller only
        // through didAddToPreferenceAPI.
        it.resume(favoriteAttraction.id)
    }
}
