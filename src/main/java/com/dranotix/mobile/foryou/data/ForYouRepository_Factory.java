/*
 * Builds ForYouRepository instances for Dagger from eight providers held since construction. Each
 * get call pulls a value from every provider in constructor-argument order and passes them to
 * newInstance, which calls the repository constructor directly. Whether those values are shared or
 * new on each call depends on how each provider is scoped, not on this class.
 */
package com.dranotix.mobile.foryou.data;

import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao;
import com.dranotix.mobile.foryou.data.discovery.remote.DiscoveryAPI;
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao;
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao;
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource;
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper;
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForYouRepository_Factory implements Factory<ForYouRepository> {
  /**
   * Providers are stored rather than resolved, so no dependency is created until get is called and
   * the factory can be wired before the API or database exist.
   */
  private final Provider<DiscoveryAPI> discoveryAPIProvider;

  private final Provider<ForYouDatabase> forYouDatabaseProvider;

  private final Provider<ForYouFavoritesDao> favoritesDaoProvider;

  private final Provider<ForYouAttractionsDao> attractionsDaoProvider;

  private final Provider<ForYouEventsDao> eventsDaoProvider;

  private final Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider;

  private final Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider;

  private final Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider;

  public ForYouRepository_Factory(Provider<DiscoveryAPI> discoveryAPIProvider,
      Provider<ForYouDatabase> forYouDatabaseProvider,
      Provider<ForYouFavoritesDao> favoritesDaoProvider,
      Provider<ForYouAttractionsDao> attractionsDaoProvider,
      Provider<ForYouEventsDao> eventsDaoProvider,
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider,
      Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider) {
    this.discoveryAPIProvider = discoveryAPIProvider;
    this.forYouDatabaseProvider = forYouDatabaseProvider;
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.attractionsDaoProvider = attractionsDaoProvider;
    this.eventsDaoProvider = eventsDaoProvider;
    this.userFavoriteLocalDataSourceProvider = userFavoriteLocalDataSourceProvider;
    this.userFavoriteRemoteDataSourceProvider = userFavoriteRemoteDataSourceProvider;
    this.forYouFavoriteMapperProvider = forYouFavoriteMapperProvider;
  }

  @Override
  public ForYouRepository get() {
    // Calls every provider on each invocation and returns a new ForYouRepository each time; this
    // factory keeps no instance, so single-instance behaviour has to come from the component
    // around it. A provider that throws aborts the call before the repository is built.
    return newInstance(discoveryAPIProvider.get(), forYouDatabaseProvider.get(), favoritesDaoProvider.get(), attractionsDaoProvider.get(), eventsDaoProvider.get(), userFavoriteLocalDataSourceProvider.get(), userFavoriteRemoteDataSourceProvider.get(), forYouFavoriteMapperProvider.get());
  }

  /**
   * Static entry point for wiring the graph; it only stores the providers and resolves nothing.
   */
  public static ForYouRepository_Factory create(Provider<DiscoveryAPI> discoveryAPIProvider,
      Provider<ForYouDatabase> forYouDatabaseProvider,
      Provider<ForYouFavoritesDao> favoritesDaoProvider,
      Provider<ForYouAttractionsDao> attractionsDaoProvider,
      Provider<ForYouEventsDao> eventsDaoProvider,
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider,
      Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider) {
    return new ForYouRepository_Factory(discoveryAPIProvider, forYouDatabaseProvider, favoritesDaoProvider, attractionsDaoProvider, eventsDaoProvider, userFavoriteLocalDataSourceProvider, userFavoriteRemoteDataSourceProvider, forYouFavoriteMapperProvider);
  }

  /**
   * Builds a repository from ready values without providers, for example in tests; arguments pass
   * straight through in constructor order.
   */
  public static ForYouRepository newInstance(DiscoveryAPI discoveryAPI,
      ForYouDatabase forYouDatabase, ForYouFavoritesDao favoritesDao,
      ForYouAttractionsDao attractionsDao, ForYouEventsDao eventsDao,
      UserFavoriteLocalDataSource userFavoriteLocalDataSource,
      UserFavoriteRemoteDataSource userFavoriteRemoteDataSource,
      ForYouFavoriteMapper forYouFavoriteMapper) {
    return new ForYouRepository(discoveryAPI, forYouDatabase, favoritesDao, attractionsDao, eventsDao, userFavoriteLocalDataSource, userFavoriteRemoteDataSource, forYouFavoriteMapper);
  }
}
