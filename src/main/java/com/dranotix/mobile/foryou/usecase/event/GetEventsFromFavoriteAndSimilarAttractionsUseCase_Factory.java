/*
 * Creates GetEventsFromFavoriteAndSimilarAttractionsUseCase instances whose only dependency is a
 * local event source. Create or the constructor keeps the provider, get asks it for a source on
 * every call, and newInstance wraps that source in a new use case.
 */
package com.dranotix.mobile.foryou.usecase.event;

import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetEventsFromFavoriteAndSimilarAttractionsUseCase_Factory implements Factory<GetEventsFromFavoriteAndSimilarAttractionsUseCase> {
  private final Provider<EventLocalDataSource> eventLocalDataSourceProvider;

  public GetEventsFromFavoriteAndSimilarAttractionsUseCase_Factory(
      Provider<EventLocalDataSource> eventLocalDataSourceProvider) {
    this.eventLocalDataSourceProvider = eventLocalDataSourceProvider;
  }

  @Override
  public GetEventsFromFavoriteAndSimilarAttractionsUseCase get() {
    // No caching: two get calls give two distinct use cases, and a null source from the provider
    // is passed along unchecked.
    return newInstance(eventLocalDataSourceProvider.get());
  }

  public static GetEventsFromFavoriteAndSimilarAttractionsUseCase_Factory create(
      Provider<EventLocalDataSource> eventLocalDataSourceProvider) {
    return new GetEventsFromFavoriteAndSimilarAttractionsUseCase_Factory(eventLocalDataSourceProvider);
  }

  // Skips the provider entirely for callers that already hold a local event source.
  public static GetEventsFromFavoriteAndSimilarAttractionsUseCase newInstance(
      EventLocalDataSource eventLocalDataSource) {
    return new GetEventsFromFavoriteAndSimilarAttractionsUseCase(eventLocalDataSource);
  }
}
