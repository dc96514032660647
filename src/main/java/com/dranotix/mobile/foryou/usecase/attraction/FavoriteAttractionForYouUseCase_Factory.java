/*
 * Builds FavoriteAttractionForYouUseCase objects from a single UserFavorites provider. The
 * constructor or create stores that provider, and it is not resolved until a use case is
 * requested.
 */
package com.dranotix.mobile.foryou.usecase.attraction;

import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteAttractionForYouUseCase_Factory implements Factory<FavoriteAttractionForYouUseCase> {
  private final Provider<UserFavorites> userFavoritesProvider;

  public FavoriteAttractionForYouUseCase_Factory(
      Provider<UserFavorites> userFavoritesProvider) {
    this.userFavoritesProvider = userFavoritesProvider;
  }

  @Override
  public FavoriteAttractionForYouUseCase get() {
    // Each call resolves the provider again and wraps the result in a new use case. Whether the
    // UserFavorites instance is shared depends on its binding.
    return newInstance(userFavoritesProvider.get());
  }

  public static FavoriteAttractionForYouUseCase_Factory create(
      Provider<UserFavorites> userFavoritesProvider) {
    return new FavoriteAttractionForYouUseCase_Factory(userFavoritesProvider);
  }

  public static FavoriteAttractionForYouUseCase newInstance(UserFavorites userFavorites) {
    return new FavoriteAttractionForYouUseCase(userFavorites);
  }
}
