/*
 * Builds DownloadForYouUseCase objects for Dagger from nine providers. These are the same seven
 * data and event sources the delete use case receives, plus an AttractionIdMapper and an
 * EventIdMapper. The constructor and create only store the providers, so nothing is resolved while
 * the dependency graph is being wired. Each get call pulls one value from every provider and hands
 * all nine to newInstance, which is the single point of construction. No result is cached here, so
 * callers that need one shared use case rely on the scope of the binding that uses this factory.
 */
package com.dranotix.mobile.foryou.usecase;

import com.dranotix.mobile.foryou.usecase.attraction.AttractionIdMapper;
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractions;
import com.dranotix.mobile.foryou.usecase.attraction.SimilarAttractions;
import com.dranotix.mobile.foryou.usecase.event.EventIdMapper;
import com.dranotix.mobile.foryou.usecase.event.EventUpcomingSales;
import com.dranotix.mobile.foryou.usecase.event.EventsFromFavoriteAndSimilarAttractions;
import com.dranotix.mobile.foryou.usecase.event.UpcomingEventsByPopularSubGenre;
import com.dranotix.mobile.foryou.usecase.event.UserFavoriteEvents;
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadForYouUseCase_Factory implements Factory<DownloadForYouUseCase> {
  /**
   * Each field keeps a provider rather than a resolved object, so a dependency is only obtained
   * when get is called. The nine fields follow the use case's constructor order.
   */
  private final Provider<UserFavorites> userFavoritesProvider;

  private final Provider<FavoriteAttractions> favoriteAttractionsProvider;

  private final Provider<SimilarAttractions> similarAttractionsProvider;

  private final Provider<UpcomingEventsByPopularSubGenre> upcomingEventsByPopularSubGenreProvider;

  private final Provider<EventsFromFavoriteAndSimilarAttractions> eventsFromFavoriteAndSimilarAttractionsProvider;

  private final Provider<UserFavoriteEvents> userFavoriteEventsProvider;

  private final Provider<EventUpcomingSales> eventUpcomingSalesProvider;

  private final Provider<AttractionIdMapper> attractionIdMapperProvider;

  private final Provider<EventIdMapper> eventIdMapperProvider;

  public DownloadForYouUseCase_Factory(Provider<UserFavorites> userFavoritesProvider,
      Provider<FavoriteAttractions> favoriteAttractionsProvider,
      Provider<SimilarAttractions> similarAttractionsProvider,
      Provider<UpcomingEventsByPopularSubGenre> upcomingEventsByPopularSubGenreProvider,
      Provider<EventsFromFavoriteAndSimilarAttractions> eventsFromFavoriteAndSimilarAttractionsProvider,
      Provider<UserFavoriteEvents> userFavoriteEventsProvider,
      Provider<EventUpcomingSales> eventUpcomingSalesProvider,
      Provider<AttractionIdMapper> attractionIdMapperProvider,
      Provider<EventIdMapper> eventIdMapperProvider) {
    this.userFavoritesProvider = userFavoritesProvider;
    this.favoriteAttractionsProvider = favoriteAttractionsProvider;
    this.similarAttractionsProvider = similarAttractionsProvider;
    this.upcomingEventsByPopularSubGenreProvider = upcomingEventsByPopularSubGenreProvider;
    this.eventsFromFavoriteAndSimilarAttractionsProvider = eventsFromFavoriteAndSimilarAttractionsProvider;
    this.userFavoriteEventsProvider = userFavoriteEventsProvider;
    this.eventUpcomingSalesProvider = eventUpcomingSalesProvider;
    this.attractionIdMapperProvider = attractionIdMapperProvider;
    this.eventIdMapperProvider = eventIdMapperProvider;
  }

  @Override
  public DownloadForYouUseCase get() {
    // Resolves the nine providers in declaration order on every call, with the two ID mappers
    // resolved last. It passes the results straight through, so a provider that returns a new
    // object each time gives every use case its own mapper. A provider that returns one shared
    // object gives all use cases the same mapper.
    return newInstance(userFavoritesProvider.get(), favoriteAttractionsProvider.get(), similarAttractionsProvider.get(), upcomingEventsByPopularSubGenreProvider.get(), eventsFromFavoriteAndSimilarAttractionsProvider.get(), userFavoriteEventsProvider.get(), eventUpcomingSalesProvider.get(), attractionIdMapperProvider.get(), eventIdMapperProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor. It takes the nine providers in the
   * same order as the fields.
   */
  public static DownloadForYouUseCase_Factory create(
      Provider<UserFavorites> userFavoritesProvider,
      Provider<FavoriteAttractions> favoriteAttractionsProvider,
      Provider<SimilarAttractions> similarAttractionsProvider,
      Provider<UpcomingEventsByPopularSubGenre> upcomingEventsByPopularSubGenreProvider,
      Provider<EventsFromFavoriteAndSimilarAttractions> eventsFromFavoriteAndSimilarAttractionsProvider,
      Provider<UserFavoriteEvents> userFavoriteEventsProvider,
      Provider<EventUpcomingSales> eventUpcomingSalesProvider,
      Provider<AttractionIdMapper> attractionIdMapperProvider,
      Provider<EventIdMapper> eventIdMapperProvider) {
    return new DownloadForYouUseCase_Factory(userFavoritesProvider, favoriteAttractionsProvider, similarAttractionsProvider, upcomingEventsByPopularSubGenreProvider, eventsFromFavoriteAndSimilarAttractionsProvider, userFavoriteEventsProvider, eventUpcomingSalesProvider, attractionIdMapperProvider, eventIdMapperProvider);
  }

  /**
   * Lets a caller build the use case directly from ready values, without going through any
   * provider.
   */
  public static DownloadForYouUseCase newInstance(UserFavorites userFavorites,
      FavoriteAttractions favoriteAttractions, SimilarAttractions similarAttractions,
      UpcomingEventsByPopularSubGenre upcomingEventsByPopularSubGenre,
      EventsFromFavoriteAndSimilarAttractions eventsFromFavoriteAndSimilarAttractions,
      UserFavoriteEvents userFavoriteEvents, EventUpcomingSales eventUpcomingSales,
      AttractionIdMapper attractionIdMapper, EventIdMapper eventIdMapper) {
    // The argument order here must match DownloadForYouUseCase's constructor. Adding or moving a
    // dependency means updating the fields, both parameter lists and this call together.
    return new DownloadForYouUseCase(userFavorites, favoriteAttractions, similarAttractions, upcomingEventsByPopularSubGenre, eventsFromFavoriteAndSimilarAttractions, userFavoriteEvents, eventUpcomingSales, attractionIdMapper, eventIdMapper);
  }
}
