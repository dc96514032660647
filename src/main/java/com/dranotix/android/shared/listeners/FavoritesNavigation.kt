/*
 * Navigation targets emitted by the favorites view model; ErrorEmptyEventID marks an event details
 * request made with a null event.
 */
package com.dranotix.android.shared.listeners

enum class FavoritesNavigation {
    AddFavorites,
    ManageFavorites,
    ArtistDetailsPage,
    EventsDetailsPage,
    VenueDetailsPage,
    RecommendedEvents,
    OverFlowForYouPage,
    OverFlowAllEventsPage,
    ForYou,
    SignIn,
    LocationActivity,
    ErrorEmptyEventID,
    SharePage
}
