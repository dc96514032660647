/*
 * Builds FanSellerLandingViewModel instances for injection from a FanSellerRepository and the
 * Application. The constructor and create() only store the two providers. get() resolves the
 * repository first, then the Application, and passes both to newInstance, which calls the view
 * model constructor directly.
 */
package com.dranotix.mobile.fansell.viewmodel;

import android.app.Application;

import com.dranotix.mobile.fansell.data.repository.FanSellerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FanSellerLandingViewModel_Factory implements Factory<FanSellerLandingViewModel> {
  private final Provider<FanSellerRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public FanSellerLandingViewModel_Factory(Provider<FanSellerRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FanSellerLandingViewModel get() {
    // Both providers are read on each call, so every get() yields a new view model; this factory
    // holds no instance.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static FanSellerLandingViewModel_Factory create(
      Provider<FanSellerRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new FanSellerLandingViewModel_Factory(repositoryProvider, applicationProvider);
  }

  public static FanSellerLandingViewModel newInstance(FanSellerRepository repository,
      Application application) {
    // Usable without a factory object when the caller already holds both dependencies.
    return new FanSellerLandingViewModel(repository, application);
  }
}
