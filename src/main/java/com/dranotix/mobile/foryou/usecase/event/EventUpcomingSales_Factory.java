/*
 * Builds EventUpcomingSales use cases from three providers: a remote event source, a local event
 * source and an event mapper. The constructor or create only stores the providers; nothing is
 * fetched until get runs. Each get then pulls one value from every provider and passes all three
 * to newInstance, which calls the use case constructor. Nothing is cached here, so each get yields
 * a new EventUpcomingSales.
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
public final class EventUpcomingSales_Factory implements Factory<EventUpcomingSales> {
  private final Provider<EventRemoteDataSource> eventRemoteDataSourceProvider;

  private final Provider<EventLocalDataSource> eventLocalDataSourceProvider;

  private final Provider<ForYouEventMapper> forYouEventMapperProvider;

  public EventUpcomingSales_Factory(
      Provider<EventRemoteDataSource> eventRemoteDataSourceProvider,
      Provider<EventLocalDataSource> eventLocalDataSourceProvider,
      Provider<ForYouEventMapper> forYouEventMapperProvider) {
    this.eventRemoteDataSourceProvider = eventRemoteDataSourceProvider;
    this.eventLocalDataSourceProvider = eventLocalDataSourceProvider;
    this.forYouEventMapperProvider = forYouEventMapperProvider;
  }

  @Override
  public EventUpcomingSales get() {
    // Java evaluates arguments left to right, so the remote, local and mapper providers are
    // queried in that order; a null from any of them goes to the constructor unchecked.
    return newInstance(eventRemoteDataSourceProvider.get(), eventLocalDataSourceProvider.get(), forYouEventMapperProvider.get());
  }

  public static EventUpcomingSales_Factory create(
      Provider<EventRemoteDataSource> eventRemoteDataSourceProvider,
      Provider<EventLocalDataSource> eventLocalDataSourceProvider,
      Provider<ForYouEventMapper> forYouEventMapperProvider) {
    // Each call makes a new factory rather than reusing one; separate factories share only the
    // providers passed in.
    return new EventUpcomingSales_Factory(eventRemoteDataSourceProvider, eventLocalDataSourceProvider, forYouEventMapperProvider);
  }

  // Lets a caller that already holds the three dependencies skip the providers; their order must
  // match the constructor, remote first.
  public static EventUpcomingSales newInstance(EventRemoteDataSource eventRemoteDataSource,
      EventLocalDataSource eventLocalDataSource, ForYouEventMapper forYouEventMapper) {
    return new EventUpcomingSales(eventRemoteDataSource, eventLocalDataSource, forYouEventMapper);
  }
}
