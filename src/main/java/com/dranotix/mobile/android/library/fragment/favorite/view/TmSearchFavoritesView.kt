/*
 * Lists the calls a presenter uses to drive the favorites search screen: showing or hiding
 * progress, list and error views, delivering results per entity type, and refreshing one row.
 */
package com.dranotix.mobile.android.library.fragment.favorite.view

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType

interface TmSearchFavoritesView {
    fun setFavoriteList(
        artistList: List<FavoriteForEntity<Artist>>,
        eventList: List<FavoriteForEntity<Event>>,
        venueList: List<FavoriteForEntity<Venue>>,
        searchType: FavoriteSearchType
    )

    fun setErrorListVisibility(visibility: Boolean)
    fun setFavoriteListVisibility(visibility: Boolean)
    fun setProgressBarVisibility(visibility: Boolean)
    /**
     * Redraws only the row at position in the current result list.
     */
    fun updateAdapterItemAtPosition(position: Int)
}
