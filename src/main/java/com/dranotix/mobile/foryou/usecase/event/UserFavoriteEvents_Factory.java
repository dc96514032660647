/*
 * Builds UserFavoriteEvents use cases from a remote event source, a local event source and an
 * event mapper supplied by providers. Storing the providers is all that happens at construction;
 * the sources are first resolved when get runs. Each get pulls one value from every provider and
 * passes them through newInstance to the use case constructor, producing a new UserFavoriteEvents
 * on each call.
 */
package com.dranotix.mobile.foryou.usecase.event;

import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource;
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper;
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserFavoriteEvents_Factory implements Factory<UserFavoriteEvents> {
  private final Provider<EventRemoteDataSource> eventRemoteDataSourceProvider;

  private final Provider<EventLocalDataSource> eventLocalDataSourceProvider;

  private final Provider<ForYouEventMapper> forYouEventMapperProvider;

  public UserFavoriteEvents_Factory(
      Provider<EventRemoteDataSource> eventRemoteDataSourceProvider,
      Provider<EventLocalDataSource> eventLocalDataSourceProvider,
      Provider<ForYouEventMapper> forYouEventMapperProvider) {
    this.eventRemoteDataSourceProvider = eventRemoteDataSourceProvider;
    this.eventLocalDataSourceProvider = eventLocalDataSourceProvider;
    this.forYouEventMapperProvider = forYouEventMapperProvider;
  }

  @Override
  public UserFavoriteEvents get() {
    // Providers are called remote, local, mapper in that order, once per get; nulls are not
    // checked here.
    return newInstance(eventRemoteDataSourceProvider.get(), eventLocalDataSourceProvider.get(), forYouEventMapperProvider.get());
  }

  public static UserFavoriteEvents_Factory create(
      Provider<EventRemoteDataSource> eventRemoteDataSourceProvider,
      Provider<EventLocalDataSource> eventLocalDataSourceProvider,
      Provider<ForYouEventMapper> forYouEventMapperProvider) {
    // Each call yields a separate factory; only the providers passed in are shared.
    return new UserFavoriteEvents_Factory(eventRemoteDataSourceProvider, eventLocalDataSourceProvider, forYouEventMapperProvider);
  }

  // Direct construction path for callers holding ready dependencies, with the remote source first
  // as the constructor expects.
  public static UserFavoriteEvents newInstance(EventRemoteDataSource eventRemoteDataSource,
      EventLocalDataSource eventLocalDataSource, ForYouEventMapper forYouEventMapper) {
    return new UserFavoriteEvents(eventRemoteDataSource, eventLocalDataSource, forYouEventMapper);
  }
}
