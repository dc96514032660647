/*
 * Creates FanSellerLoadingViewModel instances from a single FanSellerRepository dependency. get()
 * resolves the repository provider and forwards it to newInstance, which calls the constructor,
 * while create() just stores the provider.
 */
package com.dranotix.mobile.fansell.viewmodel;

import com.dranotix.mobile.fansell.data.repository.FanSellerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FanSellerLoadingViewModel_Factory implements Factory<FanSellerLoadingViewModel> {
  private final Provider<FanSellerRepository> repositoryProvider;

  public FanSellerLoadingViewModel_Factory(Provider<FanSellerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FanSellerLoadingViewModel get() {
    // The provider is read on every call, so each get() builds a fresh view model.
    return newInstance(repositoryProvider.get());
  }

  public static FanSellerLoadingViewModel_Factory create(
      Provider<FanSellerRepository> repositoryProvider) {
    return new FanSellerLoadingViewModel_Factory(repositoryProvider);
  }

  public static FanSellerLoadingViewModel newInstance(FanSellerRepository repository) {
    return new FanSellerLoadingViewModel(repository);
  }
}
