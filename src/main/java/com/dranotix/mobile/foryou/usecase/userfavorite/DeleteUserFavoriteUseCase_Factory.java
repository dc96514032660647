/*
 * Lets Dagger build DeleteUserFavoriteUseCase around a UserFavoriteLocalDataSource. The factory
 * keeps only the provider. get() fetches a data source from it and passes that to newInstance.
 * create() and newInstance offer the same two steps as static entry points.
 */
package com.dranotix.mobile.foryou.usecase.userfavorite;

import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteUserFavoriteUseCase_Factory implements Factory<DeleteUserFavoriteUseCase> {
  private final Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider;

  public DeleteUserFavoriteUseCase_Factory(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    this.userFavoriteLocalDataSourceProvider = userFavoriteLocalDataSourceProvider;
  }

  @Override
  public DeleteUserFavoriteUseCase get() {
    // Returns a new use case on each call. Whether the data source is shared depends on how its
    // provider is scoped.
    return newInstance(userFavoriteLocalDataSourceProvider.get());
  }

  public static DeleteUserFavoriteUseCase_Factory create(
      Provider<UserFavoriteLocalDataSource> userFavoriteLocalDataSourceProvider) {
    return new DeleteUserFavoriteUseCase_Factory(userFavoriteLocalDataSourceProvider);
  }

  public static DeleteUserFavoriteUseCase newInstance(
      UserFavoriteLocalDataSource userFavoriteLocalDataSource) {
    return new DeleteUserFavoriteUseCase(userFavoriteLocalDataSource);
  }
}
