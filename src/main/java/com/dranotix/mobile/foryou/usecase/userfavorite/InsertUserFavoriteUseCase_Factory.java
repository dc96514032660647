/*
 * Produces InsertUserFavoriteUseCase instances for Dagger from a UserFavoriteLocalDataSource
 * provider. get() pulls a data source from the stored provider and delegates to newInstance, which
 * calls the constructor. The static create() method builds the factory from the same provider.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite;

import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsertUserFavoriteUseCase_Factory implements Factory<InsertUserFavoriteUseCase> {
  private final Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider;

  public InsertUserFavoriteUseCase_Factory(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    this.userFavoriteLocalDataSourceProvider = userFavoriteLocalDataSourceProvider;
  }

  @Override
  public InsertUserFavoriteUseCase get() {
    // Each call creates a separate use case object. The data source may be shared, depending on
    // the provider's scope.
    return newInstance(userFavoriteLocalDataSourceProvider.get());
  }

  public static InsertUserFavoriteUseCase_Factory create(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    return new InsertUserFavoriteUseCase_Factory(userFavoriteLocalDataSourceProvider);
  }

  public static InsertUserFavoriteUseCase newInstance(
      UserFavoriteLocalDataSource userFavoriteLocalDataSource) {
    return new InsertUserFavoriteUseCase(userFavoriteLocalDataSource);
  }
}
