/*
 * Builds GetSimilarAttractionsUseCase objects that depend only on the local attraction source. The
 * factory stores that provider and resolves it each time get is called, so a new use case is
 * produced per request.
 */
package com.dranotix.mobile.foryou.usecase.attraction;

import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSimilarAttractionsUseCase_Factory implements Factory<GetSimilarAttractionsUseCase> {
  private final Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider;

  public GetSimilarAttractionsUseCase_Factory(
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider) {
    this.attractionLocalDataSourceProvider = attractionLocalDataSourceProvider;
  }

  @Override
  public GetSimilarAttractionsUseCase get() {
    // Each call gets the local data source afresh from its provider. Whether that is one shared
    // object depends on its binding.
    return newInstance(attractionLocalDataSourceProvider.get());
  }

  public static GetSimilarAttractionsUseCase_Factory create(
      Provider<AttractionLocalDataSource> attractionLocalDataSourceProvider) {
    return new GetSimilarAttractionsUseCase_Factory(attractionLocalDataSourceProvider);
  }

  public static GetSimilarAttractionsUseCase newInstance(
      AttractionLocalDataSource attractionLocalDataSource) {
    return new GetSimilarAttractionsUseCase(attractionLocalDataSource);
  }
}
