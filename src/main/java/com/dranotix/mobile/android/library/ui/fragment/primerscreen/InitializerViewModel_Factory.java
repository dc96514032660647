/*
 * Builds InitializerViewModel for Dagger from two providers, one for the AppInitializer and one
 * for the InitializerListerImpl. newInstance lets callers pass ready objects and bypass the
 * providers.
 */
package com.dranotix.mobile.android.library.ui.fragment.primerscreen;

import com.dranotix.mobile.android.library.dataservices.AppInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitializerViewModel_Factory implements Factory<InitializerViewModel> {
  private final Provider<AppInitializer> appInitializerProvider;

  private final Provider<InitializerListerImpl> appInitializerImplProvider;

  public InitializerViewModel_Factory(Provider<AppInitializer> appInitializerProvider,
      Provider<InitializerListerImpl> appInitializerImplProvider) {
    this.appInitializerProvider = appInitializerProvider;
    this.appInitializerImplProvider = appInitializerImplProvider;
  }

  @Override
  public InitializerViewModel get() {
    // Each call asks both providers again, so whether the view model gets new or shared
    // dependencies depends on how those providers are scoped.
    return newInstance(appInitializerProvider.get(), appInitializerImplProvider.get());
  }

  public static InitializerViewModel_Factory create(
      Provider<AppInitializer> appInitializerProvider,
      Provider<InitializerListerImpl> appInitializerImplProvider) {
    return new InitializerViewModel_Factory(appInitializerProvider, appInitializerImplProvider);
  }

  public static InitializerViewModel newInstance(AppInitializer appInitializer,
      InitializerListerImpl appInitializerImpl) {
    return new InitializerViewModel(appInitializer, appInitializerImpl);
  }
}
