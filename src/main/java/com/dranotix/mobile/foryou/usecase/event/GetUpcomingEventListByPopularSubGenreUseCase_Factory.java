/*
 * Creates GetUpcomingEventListByPopularSubGenreUseCase instances from a single local event source
 * provider. The provider is only stored when the factory is built; each get resolves it and hands
 * the result to newInstance, which constructs a new use case.
 */
package com.dranotix.mobile.foryou.usecase.event;

import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUpcomingEventListByPopularSubGenreUseCase_Factory implements Factory<GetUpcomingEventListByPopularSubGenreUseCase> {
  private final Provider<EventLocalDataSource> eventLocalDataSourceProvider;

  public GetUpcomingEventListByPopularSubGenreUseCase_Factory(
      Provider<EventLocalDataSource> eventLocalDataSourceProvider) {
    this.eventLocalDataSourceProvider = eventLocalDataSourceProvider;
  }

  @Override
  public GetUpcomingEventListByPopularSubGenreUseCase get() {
    // A new use case on every call; whether its data source is shared depends on how the provider
    // is scoped.
    return newInstance(eventLocalDataSourceProvider.get());
  }

  public static GetUpcomingEventListByPopularSubGenreUseCase_Factory create(
      Provider<EventLocalDataSource> eventLocalDataSourceProvider) {
    // Each call yields a separate factory holding the given provider.
    return new GetUpcomingEventListByPopularSubGenreUseCase_Factory(eventLocalDataSourceProvider);
  }

  public static GetUpcomingEventListByPopularSubGenreUseCase newInstance(
      EventLocalDataSource eventLocalDataSource) {
    return new GetUpcomingEventListByPopularSubGenreUseCase(eventLocalDataSource);
  }
}
