/*
 * Picks the localized reason line shown with a recommended event by checking, in order, the
 * isFavorite flag, a favorite sharing the event's first subgenre, a matching based-on
 * classification ID, and finally a generic favorites message.
 */
package com.dranotix.mobile.foryou.utils

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.voltron.internal.response.event.DiscoveryEventDetailsResponse

object ForYouUtility {
    fun getReasonForShowingAttraction(
        basedOnClassificationID: String?,
        favoriteList: List<ForYouAttraction>?,
        event: DiscoveryEventDetailsResponse,
        isFavorite: Boolean
    ): String {
        // Only the first classification is consulted, and a missing subgenre ID becomes an empty
        // string.
        val currentEventSubGenre = event.classifications[0]?.subGenre?.id?:""
        val favoriteToShow = favoriteList?.firstOrNull {
            it.subGenre == currentEventSubGenre
        }
        val context = SharedToolkit.getApplicationContext()
        return if (isFavorite) {
            context.resources.getString(R.string.you_like_artist)
        } else if (favoriteToShow != null) {
            context.resources.getString(R.string.based_on, favoriteToShow.name)
        } else if (!basedOnClassificationID.isNullOrEmpty() && basedOnClassificationID == currentEventSubGenre) {
            context.resources.getString(R.string.because_you_like, event.classifications[0]?.segment?.name?:"")
        } else {
            context.resources.getString(R.string.because_of_favorites)
        }
    }
}
