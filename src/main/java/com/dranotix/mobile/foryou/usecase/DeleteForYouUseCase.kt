/*
 * Clears the For You data held by seven injected sources by calling deleteData on each in turn,
 * with a debug log before every call. The constructor passes Dispatchers.IO to the SuspendUseCase
 * base. The caller needs no input and receives a Unit success result.
 */
package com.dranotix.mobile.foryou.usecase

import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractions
import com.dranotix.mobile.foryou.usecase.attraction.SimilarAttractions
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.usecase.event.EventUpcomingSales
import com.dranotix.mobile.foryou.usecase.event.EventsFromFavoriteAndSimilarAttractions
import com.dranotix.mobile.foryou.usecase.event.UpcomingEventsByPopularSubGenre
import com.dranotix.mobile.foryou.usecase.event.UserFavoriteEvents
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import com.dranotix.mobile.foryou.util.Resource

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

import timber.log.Timber

/**
 * Each dependency exposes deleteData. The order of the constructor parameters matches the order in
 * which execute clears them.
 */
class DeleteForYouUseCase @Inject constructor(
    private val userFavorites: UserFavorites,
    private val favoriteAttractions: FavoriteAttractions,
    private val similarAttractions: SimilarAttractions,
    private val upcomingEventsByPopularSubGenre: UpcomingEventsByPopularSubGenre,
    private val eventsFromFavoriteAndSimilarAttractions: EventsFromFavoriteAndSimilarAttractions,
    private val userFavoriteEvents: UserFavoriteEvents,
    private val eventUpcomingSales: EventUpcomingSales
) : SuspendUseCase<Unit, Unit>(Dispatchers.IO) {

    /**
     * The Unit parameter carries no data. Each deleteData call is awaited before the next one
     * starts, so the deletions never overlap.
     */
    override suspend fun execute(parameter: Unit): Resource<Unit> {
        Timber.d("fav -> executing Delete User Favorites")
        userFavorites.deleteData()
        Timber.d("fav -> executing Delete Favorite Attractions")
        favoriteAttractions.deleteData()
        Timber.d("fav -> executing Delete Similar Attractions")
        similarAttractions.deleteData()
        Timber.d("fav -> executing Delete Upcoming Events By Popular SubGenre")
        upcomingEventsByPopularSubGenre.deleteData()
        Timber.d("fav -> executing Delete Events From Favorite And Similar Attractions")
        eventsFromFavoriteAndSimilarAttractions.deleteData()
        Timber.d("fav -> executing Delete User Favorite Events")
        userFavoriteEvents.deleteData()
        Timber.d("fav -> executing Delete Event Upcoming Sales")
        eventUpcomingSales.deleteData()
        // This is reached only after all seven deletions return. Nothing here catches exceptions,
        // so a throw from any deleteData skips the remaining deletions and propagates to the
        // caller.
        return Resource.Success(Unit)
    }

}
