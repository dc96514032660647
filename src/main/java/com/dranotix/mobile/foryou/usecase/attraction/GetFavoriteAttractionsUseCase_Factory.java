/*
 * Builds GetFavoriteAttractionsUseCase objects that depend only on the local attraction source.
 * The factory stores that provider and resolves it each time get is called, so a new use case is
 * produced per request.
 */
package com.dranotix.mobile.foryou.usecase.attraction;

import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFavoriteAttractionsUseCase_Factory implements Factory<GetFavoriteAttractionsUseCase> {
  private final Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider;

  public GetFavoriteAttractionsUseCase_Factory(
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider) {
    this.attractionLocalDataSourceProvider = attractionLocalDataSourceProvider;
  }

  @Override
  public GetFavoriteAttractionsUseCase get() {
    // Each call gets the local data source afresh from its provider. Whether that is one shared
    // object depends on its binding.
    return newInstance(attractionLocalDataSourceProvider.get());
  }

  public static GetFavoriteAttractionsUseCase_Factory create(
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider) {
    return new GetFavoriteAttractionsUseCase_Factory(attractionLocalDataSourceProvider);
  }

  public static GetFavoriteAttractionsUseCase newInstance(
      AttractionLocalDataSource attractionLocalDataSource) {
    return new GetFavoriteAttractionsUseCase(attractionLocalDataSource);
  }
}
