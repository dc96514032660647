/*
 * Builds ShouldRefreshUseCase objects for Dagger from four local data sources: user location, last
 * visited, market and favorites. The factory holds one provider per dependency. Each get() call
 * asks every provider for an instance and hands them to newInstance, which calls the use case
 * constructor. create() is the static way to wrap the same four providers in a factory. Nothing is
 * cached here, so any sharing of instances depends on how the providers are scoped.
 */
package com.dranotix.mobile.foryou.usecase.refresh;

import com.dranotix.mobile.foryou.data.favorites.local.UserFavoritesLocalDataSource;
import com.dranotix.mobile.foryou.data.lastvisit.local.UserLastVisitedLocalDataSource;
import com.dranotix.mobile.foryou.data.location.local.UserLocationLocalDataSource;
import com.dranotix.mobile.foryou.data.market.local.UserMarketLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShouldRefreshUseCase_Factory implements Factory<ShouldRefreshUseCase> {
  private final Provider<UserLocationLocalDataSource> userLocationLocalDataSourceProvider;

  private final Provider<UserLastVisitedLocalDataSource> lastVisitedLocalDataSourceProvider;

  private final Provider<UserMarketLocalDataSource> lastMarketIDLocalDataSourceProvider;

  private final Provider<UserFavoritesLocalDataSource> lastFavoritesLocalDataSourceProvider;

  public ShouldRefreshUseCase_Factory(
      Provider<UserLocationLocalDataSource> userLocationLocalDataSourceProvider,
      Provider<UserLastVisitedLocalDataSource> lastVisitedLocalDataSourceProvider,
      Provider<UserMarketLocalDataSource> lastMarketIDLocalDataSourceProvider,
      Provider<UserFavoritesLocalDataSource> lastFavoritesLocalDataSourceProvider) {
    this.userLocationLocalDataSourceProvider = userLocationLocalDataSourceProvider;
    this.lastVisitedLocalDataSourceProvider = lastVisitedLocalDataSourceProvider;
    this.lastMarketIDLocalDataSourceProvider = lastMarketIDLocalDataSourceProvider;
    this.lastFavoritesLocalDataSourceProvider = lastFavoritesLocalDataSourceProvider;
  }

  @Override
  public ShouldRefreshUseCase get() {
    // Providers are asked in constructor order on every call, so each get() returns a fresh use
    // case. The data sources inside it are new or shared depending on the providers.
    return newInstance(
        userLocationLocalDataSourceProvider.get(),
        lastVisitedLocalDataSourceProvider.get(),
        lastMarketIDLocalDataSourceProvider.get(),
        lastFavoritesLocalDataSourceProvider.get());
  }

  public static ShouldRefreshUseCase_Factory create(
      Provider<UserLocationLocalDataSource> userLocationLocalDataSourceProvider,
      Provider<UserLastVisitedLocalDataSource> lastVisitedLocalDataSourceProvider,
      Provider<UserMarketLocalDataSource> lastMarketIDLocalDataSourceProvider,
      Provider<UserFavoritesLocalDataSource> lastFavoritesLocalDataSourceProvider) {
    return new ShouldRefreshUseCase_Factory(userLocationLocalDataSourceProvider, lastVisitedLocalDataSourceProvider, lastMarketIDLocalDataSourceProvider, lastFavoritesLocalDataSourceProvider);
  }

  public static ShouldRefreshUseCase newInstance(
      UserLocationLocalDataSource userLocationLocalDataSource,
      UserLastVisitedLocalDataSource lastVisitedLocalDataSource,
      UserMarketLocalDataSource lastMarketIDLocalDataSource,
      UserFavoritesLocalDataSource lastFavoritesLocalDataSource) {
    // Arguments are passed straight through in the same order the constructor takes them:
    // location, last visited, market, favorites.
    return new ShouldRefreshUseCase(userLocationLocalDataSource, lastVisitedLocalDataSource, lastMarketIDLocalDataSource, lastFavoritesLocalDataSource);
  }
}
