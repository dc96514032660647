/*
 * Supplies GetUserFavoriteListUseCase to Dagger, backed by a UserFavoriteLocalDataSource. A single
 * provider is stored. Each get() resolves it and builds the use case through newInstance. create()
 * constructs the factory from that provider, and newInstance builds the use case from an instance
 * already in hand.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite;

import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserFavoriteListUseCase_Factory implements Factory<GetUserFavoriteListUseCase> {
  private final Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider;

  public GetUserFavoriteListUseCase_Factory(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    this.userFavoriteLocalDataSourceProvider = userFavoriteLocalDataSourceProvider;
  }

  @Override
  public GetUserFavoriteListUseCase get() {
    // The provider is resolved again on every call rather than once at construction.
    return newInstance(userFavoriteLocalDataSourceProvider.get());
  }

  public static GetUserFavoriteListUseCase_Factory create(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    return new GetUserFavoriteListUseCase_Factory(userFavoriteLocalDataSourceProvider);
  }

  public static GetUserFavoriteListUseCase newInstance(
      UserFavoriteLocalDataSource userFavoriteLocalDataSource) {
    return new GetUserFavoriteListUseCase(userFavoriteLocalDataSource);
  }
}
