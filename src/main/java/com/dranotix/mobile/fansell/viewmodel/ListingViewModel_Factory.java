/*
 * Builds ListingViewModel instances for injection from a FanSellerRepository and the Application.
 * The constructor and create() store the two providers. get() resolves the repository and then the
 * Application and hands both to newInstance, which calls the constructor directly.
 */
package com.dranotix.mobile.fansell.viewmodel;

import android.app.Application;

import com.dranotix.mobile.fansell.data.repository.FanSellerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListingViewModel_Factory implements Factory<ListingViewModel> {
  private final Provider<FanSellerRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public ListingViewModel_Factory(Provider<FanSellerRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ListingViewModel get() {
    // Providers are read on each call, so every get() returns a new ListingViewModel and nothing
    // is cached here.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static ListingViewModel_Factory create(Provider<FanSellerRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new ListingViewModel_Factory(repositoryProvider, applicationProvider);
  }

  public static ListingViewModel newInstance(FanSellerRepository repository,
      Application application) {
    // Lets callers that already hold both dependencies build the view model without a factory
    // instance.
    return new ListingViewModel(repository, application);
  }
}
