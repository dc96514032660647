/*
 * Builds the personalized feed. It loads the user's favorites, splits them into attraction ids and
 * event ids, and fetches details for the favorite attractions. From those it fetches similar
 * attractions, popular-sub-genre events, events by artist, favorite-event details and upcoming
 * sales. Every fetch runs before the first save, so an exception thrown by any fetch ends the
 * method before anything is written.
 */
package com.dranotix.mobile.foryou.usecase

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.foryou.usecase.attraction.AttractionIdMapper
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractions
import com.dranotix.mobile.foryou.usecase.attraction.SimilarAttractions
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.mobile.foryou.usecase.event.EventIdMapper
import com.dranotix.mobile.foryou.usecase.event.EventUpcomingSales
import com.dranotix.mobile.foryou.usecase.event.EventsFromFavoriteAndSimilarAttractions
import com.dranotix.mobile.foryou.usecase.event.UpcomingEventsByPopularSubGenre
import com.dranotix.mobile.foryou.usecase.event.UserFavoriteEvents
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import com.dranotix.mobile.foryou.util.Resource
import com.dranotix.mobile.locationmanager.MarketLocationManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * Runs on Dispatchers.IO, which is passed to the base class, and uses Unit as both its input and
 * its result type.
 */
class DownloadForYouUseCase @Inject constructor(
    private val userFavorites: UserFavorites,
    private val favoriteAttractions: FavoriteAttractions,
    private val similarAttractions: SimilarAttractions,
    private val upcomingEventsByPopularSubGenre: UpcomingEventsByPopularSubGenre,
    private val eventsFromFavoriteAndSimilarAttractions: EventsFromFavoriteAndSimilarAttractions,
    private val userFavoriteEvents: UserFavoriteEvents,
    private val eventUpcomingSales: EventUpcomingSales,
    private val attractionIdMapper: AttractionIdMapper,
    private val eventIdMapper: EventIdMapper,
) : SuspendUseCase<Unit, Unit>(Dispatchers.IO) {

    override suspend fun execute(parameter: Unit): Resource<Unit> {
        // 1. load user favorites
        val favoriteData = userFavorites.getData()
        // A null or empty favorites response returns Error at once. No other source is queried and
        // no save runs, so previously stored data is left as it was.
        if (favoriteData.isNullOrEmpty()) return Resource.Error(Exception("Empty Response"))
        val favoriteArtistIds = attractionIdMapper.fromFavoriteList(favoriteData)
        val favoriteEventIds = eventIdMapper.fromFavoriteList(favoriteData)

        // The combined id list is passed to every later fetch except the attraction-detail fetch.
        // For example, 3 artist ids plus 2 event ids gives a 5-entry list.
        val favoriteIds = favoriteArtistIds + favoriteEventIds

        // Locale, market id and country code are read once and reused. Market id feeds steps 4 and
        // 5, and country code feeds only step 7.
        val locale = SharedToolkit.getLocale()
        val marketId = MarketLocationManager.getCurrentMarketId(SharedToolkit.getApplicationContext())
        val countryCode = SharedToolkit.getCountryCode()
        Timber.d("fav -> fav artist size = ${favoriteArtistIds.size}")
        Timber.d("fav -> fav event size = ${favoriteEventIds.size}")

        // 2. load details of the user favorite artists
        val favoriteAttractionData = favoriteAttractions.getData(favoriteArtistIds, locale)
        Timber.d("fav -> fav artist details size = ${favoriteAttractionData?.size}")

        // 3. get similar attractions to user favorites
        val similarAttractionData = favoriteAttractionData?.let { favoriteAttraction ->
            similarAttractions.getData(favoriteAttraction, locale, favoriteIds)
        }
        Timber.d("fav -> similar artist details size = ${similarAttractionData?.size}")

        // This is null whenever the detail fetch or the similar fetch returned null. Later steps
        // then fall back to favorite artists alone.
        val similarArtistIds = similarAttractionData?.let(attractionIdMapper::fromAttractionList)
        Timber.d("fav -> similar artist id size = ${similarArtistIds?.size}")

        // 4. get upcoming events based on popular sub genre of the user favorite artists
        val upcomingEventsBasedOnPopularSubGenreEventData = favoriteAttractionData?.let { favoriteAttraction ->
            upcomingEventsByPopularSubGenre.getData(favoriteAttraction, favoriteIds, locale, marketId)
        }
        // Like step 3, the sub-genre lookup is skipped entirely when the favorite attraction
        // details are null.
        Timber.d("fav -> upcoming events by popular size = ${upcomingEventsBasedOnPopularSubGenreEventData?.size}")

        // 5. get upcoming events from user favorite + similar artists
        val eventsByArtistIds = favoriteArtistIds + (similarArtistIds ?: emptyList())
        // Artist ids are favorites first, then similar ones. For example, 3 favorites plus 4
        // similar gives 7 ids, or 3 if the similar ids are null. The detail list is passed even
        // when it is null.
        val upcomingEventsByArtistData = eventsFromFavoriteAndSimilarAttractions.getData(eventsByArtistIds, favoriteIds, favoriteAttractionData, locale, marketId)
        Timber.d("fav -> events from fav size = ${upcomingEventsByArtistData?.size}")

        // 6. get event information of the user favorite events
        val userFavoriteEventsData = userFavoriteEvents.getData(favoriteEventIds, favoriteIds, favoriteAttractionData)
        Timber.d("fav -> fav events size = ${userFavoriteEventsData?.size}")

        // 7. get upcoming presales from user favorite + similar artists
        val upcomingPresalesData = eventUpcomingSales.getData(
            favoriteArtistIds + (similarArtistIds ?: emptyList()),
            favoriteIds,
            favoriteAttractionData,
            locale,
            countryCode
        )
        // The sales fetch above rebuilds the same artist id list as step 5, but takes countryCode
        // where step 5 takes marketId.
        Timber.d("fav -> upcoming sales size = ${upcomingPresalesData?.size}")

        // save the loaded data
        userFavorites.saveData(favoriteData)
        // Each save after the favorites runs only when its fetch returned non-null. An empty list
        // is still saved.
        favoriteAttractionData?.let { favoriteAttractions.saveData(it) }
        // Favorite events first: their save clears every row flagged favorite, the events of favorite
        // artists that the later saves store too.
        userFavoriteEventsData?.let { userFavoriteEvents.saveData(it) }
        similarAttractionData?.let { similarAttractions.saveData(it) }
        upcomingEventsBasedOnPopularSubGenreEventData?.let { upcomingEventsByPopularSubGenre.saveData(it) }
        upcomingEventsByArtistData?.let { eventsFromFavoriteAndSimilarAttractions.saveData(it) }
        upcomingPresalesData?.let { eventUpcomingSales.saveData(it) }

        // Success is returned even when every fetch after the favorites returned null.
        return Resource.Success(Unit)
    }
}
