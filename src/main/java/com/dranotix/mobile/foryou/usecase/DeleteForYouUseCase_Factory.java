/*
 * Builds DeleteForYouUseCase objects for Dagger from seven providers, one for each constructor
 * dependency. The constructor and create only store the providers, so no dependency is resolved
 * until get runs. get then asks every provider for a value and passes all seven to newInstance.
 * newInstance is the only place the use case is constructed, so the injection path and any direct
 * caller share one argument order. The factory keeps no state beyond its final provider fields and
 * caches nothing, so each get yields a new use case.
 */
package com.dranotix.mobile.foryou.usecase;

import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractions;
import com.dranotix.mobile.foryou.usecase.attraction.SimilarAttractions;
import com.dranotix.mobile.foryou.usecase.event.EventUpcomingSales;
import com.dranotix.mobile.foryou.usecase.event.EventsFromFavoriteAndSimilarAttractions;
import com.dranotix.mobile.foryou.usecase.event.UpcomingEventsByPopularSubGenre;
import com.dranotix.mobile.foryou.usecase.event.UserFavoriteEvents;
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteForYouUseCase_Factory implements Factory<DeleteForYouUseCase> {
  /**
   * Providers are held instead of values so that each dependency is fetched when a use case is
   * requested. The field order mirrors the use case's constructor parameters.
   */
  private final Provider<UserFavorites> userFavoritesProvider;

  private final Provider<FavoriteAttractions> favoriteAttractionsProvider;

  private final Provider<SimilarAttractions> similarAttractionsProvider;

  private final Provider<UpcomingEventsByPopularSubGenre> upcomingEventsByPopularSubGenreProvider;

  private final Provider<EventsFromFavoriteAndSimilarAttractions> eventsFromFavoriteAndSimilarAttractionsProvider;

  private final Provider<UserFavoriteEvents> userFavoriteEventsProvider;

  private final Provider<EventUpcomingSales> eventUpcomingSalesProvider;

  public DeleteForYouUseCase_Factory(Provider<UserFavorites> userFavoritesProvider,
      Provider<FavoriteAttractions> favoriteAttractionsProvider,
      Provider<SimilarAttractions> similarAttractionsProvider,
      Provider<UpcomingEventsByPopularSubGenre> upcomingEventsByPopularSubGenreProvider,
      Provider<EventsFromFavoriteAndSimilarAttractions> eventsFromFavoriteAndSimilarAttractionsProvider,
      Provider<UserFavoriteEvents> userFavoriteEventsProvider,
      Provider<EventUpcomingSales> eventUpcomingSalesProvider) {
    this.userFavoritesProvider = userFavoritesProvider;
    this.favoriteAttractionsProvider = favoriteAttractionsProvider;
    this.similarAttractionsProvider = similarAttractionsProvider;
    this.upcomingEventsByPopularSubGenreProvider = upcomingEventsByPopularSubGenreProvider;
    this.eventsFromFavoriteAndSimilarAttractionsProvider = eventsFromFavoriteAndSimilarAttractionsProvider;
    this.userFavoriteEventsProvider = userFavoriteEventsProvider;
    this.eventUpcomingSalesProvider = eventUpcomingSalesProvider;
  }

  @Override
  public DeleteForYouUseCase get() {
    // Each call resolves all seven providers from left to right and builds a new use case. Whether
    // the dependencies are shared between calls depends on how each provider is bound, not on this
    // method.
    return newInstance(userFavoritesProvider.get(), favoriteAttractionsProvider.get(), similarAttractionsProvider.get(), upcomingEventsByPopularSubGenreProvider.get(), eventsFromFavoriteAndSimilarAttractionsProvider.get(), userFavoriteEventsProvider.get(), eventUpcomingSalesProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same seven
   * providers.
   */
  public static DeleteForYouUseCase_Factory create(Provider<UserFavorites> userFavoritesProvider,
      Provider<FavoriteAttractions> favoriteAttractionsProvider,
      Provider<SimilarAttractions> similarAttractionsProvider,
      Provider<UpcomingEventsByPopularSubGenre> upcomingEventsByPopularSubGenreProvider,
      Provider<EventsFromFavoriteAndSimilarAttractions> eventsFromFavoriteAndSimilarAttractionsProvider,
      Provider<UserFavoriteEvents> userFavoriteEventsProvider,
      Provider<EventUpcomingSales> eventUpcomingSalesProvider) {
    return new DeleteForYouUseCase_Factory(userFavoritesProvider, favoriteAttractionsProvider, similarAttractionsProvider, upcomingEventsByPopularSubGenreProvider, eventsFromFavoriteAndSimilarAttractionsProvider, userFavoriteEventsProvider, eventUpcomingSalesProvider);
  }

  public static DeleteForYouUseCase newInstance(UserFavorites userFavorites,
      FavoriteAttractions favoriteAttractions, SimilarAttractions similarAttractions,
      UpcomingEventsByPopularSubGenre upcomingEventsByPopularSubGenre,
      EventsFromFavoriteAndSimilarAttractions eventsFromFavoriteAndSimilarAttractions,
      UserFavoriteEvents userFavoriteEvents, EventUpcomingSales eventUpcomingSales) {
    // Arguments follow the use case's constructor order, so any change to that constructor's
    // parameter list must be mirrored here and in get.
    return new DeleteForYouUseCase(userFavorites, favoriteAttractions, similarAttractions, upcomingEventsByPopularSubGenre, eventsFromFavoriteAndSimilarAttractions, userFavoriteEvents, eventUpcomingSales);
  }
}
