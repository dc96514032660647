/*
 * Builds UpcomingEventsByPopularSubGenre use cases from a local event source, a remote event
 * source and an event mapper, each reached through a provider. Unlike the sibling factories that
 * list remote first, this one takes the local source first, matching this use case's constructor.
 * The factory only stores providers at construction; each get resolves all three and constructs a
 * new use case through newInstance, with nothing cached between calls.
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
public final class UpcomingEventsByPopularSubGenre_Factory implements Factory<UpcomingEventsByPopularSubGenre> {
  private final Provider<EventLocalDataSource> eventLocalDataSourceProvider;

  private final Provider<EventRemoteDataSource> eventRemoteDataSourceProvider;

  private final Provider<ForYouEventMapper> forYouEventMapperProvider;

  public UpcomingEventsByPopularSubGenre_Factory(
      Provider<EventLocalDataSource> eventLocalDataSourceProvider,
      Provider<EventRemoteDataSource> eventRemoteDataSourceProvider,
      Provider<ForYouEventMapper> forYouEventMapperProvider) {
    this.eventLocalDataSourceProvider = eventLocalDataSourceProvider;
    this.eventRemoteDataSourceProvider = eventRemoteDataSourceProvider;
    this.forYouEventMapperProvider = forYouEventMapperProvider;
  }

  @Override
  public UpcomingEventsByPopularSubGenre get() {
    // Evaluation runs left to right, so the local provider is queried before the remote one and
    // the mapper last; if one provider throws, the ones after it are never asked.
    return newInstance(eventLocalDataSourceProvider.get(), eventRemoteDataSourceProvider.get(), forYouEventMapperProvider.get());
  }

  public static UpcomingEventsByPopularSubGenre_Factory create(
      Provider<EventLocalDataSource> eventLocalDataSourceProvider,
      Provider<EventRemoteDataSource> eventRemoteDataSourceProvider,
      Provider<ForYouEventMapper> forYouEventMapperProvider) {
    // Creates a fresh factory each time; factories built from the same providers still share
    // whatever those providers return.
    return new UpcomingEventsByPopularSubGenre_Factory(eventLocalDataSourceProvider, eventRemoteDataSourceProvider, forYouEventMapperProvider);
  }

  // The three parameter types differ, so passing them in the wrong order fails to compile rather
  // than silently swapping sources.
  public static UpcomingEventsByPopularSubGenre newInstance(
      EventLocalDataSource eventLocalDataSource, EventRemoteDataSource eventRemoteDataSource,
      ForYouEventMapper forYouEventMapper) {
    return new UpcomingEventsByPopularSubGenre(eventLocalDataSource, eventRemoteDataSource, forYouEventMapper);
  }
}
