/*
 * Callbacks for navigation from favorites screens; FavoritesNavigationViewModel implements each by
 * storing any argument it needs and then emitting a navigation value.
 */
package com.dranotix.android.shared.listeners

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event

interface FavoritesListener {
    fun openAddFavorites()
    fun openManageFavorites()
    fun openArtistDetailsPage(artist: Artist)
    fun openRecommendedEvents(list : List<Any>);
    fun openOverFlowMenuForYouScreen(event: Event)
    fun openOverFlowMenuAllEventsScreen(event: Event)
    fun openVenueDetailsPage(event: Event)
    fun openEventDetailsPage(event: Event?)
    fun openSignIn()
    fun openForYou()
    fun openSharePage(event: Event)
    fun openLocationActivity()
}
