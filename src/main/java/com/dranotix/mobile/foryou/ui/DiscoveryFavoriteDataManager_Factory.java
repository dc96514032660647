/*
 * Dagger factory that assembles a DiscoveryFavoriteDataManager from six dependencies. It keeps one
 * Provider per constructor argument; each get() pulls a value from every provider in argument
 * order and passes them to newInstance, which calls the constructor, so every call yields a new
 * manager. create wraps the providers, and newInstance lets callers that already hold the six
 * objects build a manager directly.
 */
package com.dranotix.mobile.foryou.ui;

import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource;
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper;
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.InsertUserFavoriteUseCase;
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryFavoriteDataManager_Factory implements Factory<DiscoveryFavoriteDataManager> {
  /**
   * All six providers are final and set once in the constructor; none is null-checked here, so a
   * null provider fails only when get() is called.
   */
  private final Provider<UserFavorites> userFavoritesProvider;

  private final Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider;

  private final Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider;

  private final Provider<InsertUserFavoriteUseCase> insertFavoriteUseCaseProvider;

  private final Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider;

  private final Provider<DeleteForYouUseCase> deleteForYouDBProvider;

  public DiscoveryFavoriteDataManager_Factory(
      Provider<UserFavorites> userFavoritesProvider,
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider,
      Provider<InsertUserFavoriteUseCase> insertFavoriteUseCaseProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<DeleteForYouUseCase> deleteForYouDBProvider) {
    this.userFavoritesProvider = userFavoritesProvider;
    this.attractionLocalDataSourceProvider = attractionLocalDataSourceProvider;
    this.forYouFavoriteMapperProvider = forYouFavoriteMapperProvider;
    this.insertFavoriteUseCaseProvider = insertFavoriteUseCaseProvider;
    this.deleteFavoriteUseCaseProvider = deleteFavoriteUseCaseProvider;
    this.deleteForYouDBProvider = deleteForYouDBProvider;
  }

  @Override
  public DiscoveryFavoriteDataManager get() {
    // The providers are queried on each call, so whether the manager receives fresh or shared use
    // cases depends on how each dependency is bound, not on this factory.
    return newInstance(userFavoritesProvider.get(), attractionLocalDataSourceProvider.get(), forYouFavoriteMapperProvider.get(), insertFavoriteUseCaseProvider.get(), deleteFavoriteUseCaseProvider.get(), deleteForYouDBProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static DiscoveryFavoriteDataManager_Factory create(
      Provider<UserFavorites> userFavoritesProvider,
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider,
      Provider<ForYouFavoriteMapper> forYouFavoriteMapperProvider,
      Provider<InsertUserFavoriteUseCase> insertFavoriteUseCaseProvider,
      Provider<DeleteUserFavoriteUseCase> deleteFavoriteUseCaseProvider,
      Provider<DeleteForYouUseCase> deleteForYouDBProvider) {
    return new DiscoveryFavoriteDataManager_Factory(userFavoritesProvider, attractionLocalDataSourceProvider, forYouFavoriteMapperProvider, insertFavoriteUseCaseProvider, deleteFavoriteUseCaseProvider, deleteForYouDBProvider);
  }

  public static DiscoveryFavoriteDataManager newInstance(UserFavorites userFavorites,
      AttractionLocalDataSource attractionLocalDataSource, ForYouFavoriteMapper forYouFavoriteMapper,
      InsertUserFavoriteUseCase insertFavoriteUseCase,
      DeleteUserFavoriteUseCase deleteFavoriteUseCase, DeleteForYouUseCase deleteForYouDB) {
    // Passes the six arguments straight to the constructor in the same order, adding no checks.
    return new DiscoveryFavoriteDataManager(userFavorites, attractionLocalDataSource, forYouFavoriteMapper, insertFavoriteUseCase, deleteFavoriteUseCase, deleteForYouDB);
  }
}
