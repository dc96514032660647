/*
 * Builds DeleteAttractionForYouUseCase objects from a single SimilarAttractions provider. The
 * constructor or create stores that provider, and it is only resolved when get runs.
 */
package com.dranotix.mobile.foryou.usecase.attraction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAttractionForYouUseCase_Factory implements Factory<DeleteAttractionForYouUseCase> {
  private final Provider<SimilarAttractions> similarAttractionsProvider;

  public DeleteAttractionForYouUseCase_Factory(
      Provider<SimilarAttractions> similarAttractionsProvider) {
    this.similarAttractionsProvider = similarAttractionsProvider;
  }

  @Override
  public DeleteAttractionForYouUseCase get() {
    // Makes a new use case on every call, around whatever instance the provider returns at that
    // moment.
    return newInstance(similarAttractionsProvider.get());
  }

  public static DeleteAttractionForYouUseCase_Factory create(
      Provider<SimilarAttractions> similarAttractionsProvider) {
    return new DeleteAttractionForYouUseCase_Factory(similarAttractionsProvider);
  }

  public static DeleteAttractionForYouUseCase newInstance(
      SimilarAttractions similarAttractions) {
    return new DeleteAttractionForYouUseCase(similarAttractions);
  }
}
