/*
 * Declares the favorites search presenter: a FavoriteSearchType is set, queries are run, and each
 * of Venue, Artist and Event has its own click callback that carries the item's list position.
 */
package com.dranotix.mobile.android.library.fragment.favorite.presenter

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType

interface TmSearchFavoritesPresenter {
    /**
     * The query is nullable, so implementations must handle missing search text.
     */
    fun doSearch(query: String?)
    fun getSearchDescription():Int
    fun onVenueFavoriteClicked(venueFavorite: FavoriteForEntity<Venue>, position: Int)
    fun onArtistFavoriteClicked(artistFavorite: FavoriteForEntity<Artist>, position: Int)
    fun onEventFavoriteClicked(eventFavorite: FavoriteForEntity<Event>, position: Int)
    fun setSearchType(favoriteSearchType: FavoriteSearchType)
}
