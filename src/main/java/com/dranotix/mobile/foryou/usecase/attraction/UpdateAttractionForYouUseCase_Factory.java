/*
 * Builds UpdateAttractionForYouUseCase objects from a single SimilarAttractions provider. The
 * constructor or create stores that provider, and it is only resolved when get runs.
 */
package com.dranotix.mobile.foryou.usecase.attraction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAttractionForYouUseCase_Factory implements Factory<UpdateAttractionForYouUseCase> {
  private final Provider<SimilarAttractions> similarAttractionsProvider;

  public UpdateAttractionForYouUseCase_Factory(
      Provider<SimilarAttractions> similarAttractionsProvider) {
    this.similarAttractionsProvider = similarAttractionsProvider;
  }

  @Override
  public UpdateAttractionForYouUseCase get() {
    // Makes a new use case on every call, around whatever instance the provider returns at that
    // moment.
    return newInstance(similarAttractionsProvider.get());
  }

  public static UpdateAttractionForYouUseCase_Factory create(
      Provider<SimilarAttractions> similarAttractionsProvider) {
    return new UpdateAttractionForYouUseCase_Factory(similarAttractionsProvider);
  }

  public static UpdateAttractionForYouUseCase newInstance(
      SimilarAttractions similarAttractions) {
    return new UpdateAttractionForYouUseCase(similarAttractions);
  }
}
