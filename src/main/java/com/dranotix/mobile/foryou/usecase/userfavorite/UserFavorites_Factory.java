/*
 * Creates UserFavorites for Dagger from three dependencies: a remote favorite data source, a local
 * favorite data source and a ForYouFavoriteMapper. The factory stores one provider for each. get()
 * resolves all three and passes them to newInstance, which calls the constructor with the same
 * argument order. create() wraps given providers in a new factory. Nothing is cached, so every
 * get() yields a distinct UserFavorites object.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite;

import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource;
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper;
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFavorites_Factory implements Factory<UserFavorites> {
  private final Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider;

  private final Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider;

  private final Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider;

  public UserFavorites_Factory(
      Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider,
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider) {
    this.userFavoriteRemoteDataSourceProvider = userFavoriteRemoteDataSourceProvider;
    this.userFavoriteLocalDataSourceProvider = userFavoriteLocalDataSourceProvider;
    this.forYouFavoriteMapperProvider = forYouFavoriteMapperProvider;
  }

  @Override
  public UserFavorites get() {
    // Providers are resolved left to right, remote then local then mapper. A provider that fails
    // stops construction before the later ones are asked.
    return newInstance(userFavoriteRemoteDataSourceProvider.get(), userFavoriteLocalDataSourceProvider.get(), forYouFavoriteMapperProvider.get());
  }

  public static UserFavorites_Factory create(
      Provider<UserFavoriteRemoteDataSource> userFavoriteRemoteDataSourceProvider,
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider) {
    return new UserFavorites_Factory(userFavoriteRemoteDataSourceProvider, userFavoriteLocalDataSourceProvider, forYouFavoriteMapperProvider);
  }

  public static UserFavorites newInstance(
      UserFavoriteRemoteDataSource userFavoriteRemoteDataSource,
      UserFavoriteLocalDataSource userFavoriteLocalDataSource,
      ForYouFavoriteMapper forYouFavoriteMapper) {
    // Argument order follows the constructor: remote source first, local source second, mapper
    // last. Swapping the two data sources would not compile, since their types differ.
    return new UserFavorites(userFavoriteRemoteDataSource, userFavoriteLocalDataSource, forYouFavoriteMapper);
  }
}
