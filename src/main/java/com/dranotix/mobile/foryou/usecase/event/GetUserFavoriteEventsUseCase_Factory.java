/*
 * Creates GetUserFavoriteEventsUseCase instances backed by a local event source from a provider.
 * Each get resolves the provider and calls newInstance, so every request produces a new use case.
 */
package com.dranotix.mobile.foryou.usecase.event;

import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUserFavoriteEventsUseCase_Factory implements Factory<GetUserFavoriteEventsUseCase> {
  private final Provider<EventLocalDataSource> eventLocalDataSourceProvider;

  public GetUserFavoriteEventsUseCase_Factory(
      Provider<EventLocalDataSource> eventLocalDataSourceProvider) {
    this.eventLocalDataSourceProvider = eventLocalDataSourceProvider;
  }

  @Override
  public GetUserFavoriteEventsUseCase get() {
    // The provider is queried on every call, not once at construction.
    return newInstance(eventLocalDataSourceProvider.get());
  }

  public static GetUserFavoriteEventsUseCase_Factory create(
      Provider<EventLocalDataSource> eventLocalDataSourceProvider) {
    // Returns a distinct factory per call.
    return new GetUserFavoriteEventsUseCase_Factory(eventLocalDataSourceProvider);
  }

  public static GetUserFavoriteEventsUseCase newInstance(
      EventLocalDataSource eventLocalDataSource) {
    return new GetUserFavoriteEventsUseCase(eventLocalDataSource);
  }
}
