/*
 * Dagger members injector that sets the appInitializer field of a NaDebugConfigurationActivity,
 * asking the provider for a value each time injectMembers runs.
 */
package com.dranotix.mobile.android.library.debug;

import com.dranotix.mobile.android.library.dataservices.AppInitializer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NaDebugConfigurationActivity_MembersInjector implements MembersInjector<NaDebugConfigurationActivity> {
  private final Provider<AppInitializer> appInitializerProvider;

  public NaDebugConfigurationActivity_MembersInjector(Provider<AppInitializer> appInitializerProvider) {
    this.appInitializerProvider = appInitializerProvider;
  }

  public static MembersInjector<NaDebugConfigurationActivity> create(Provider<AppInitializer> appInitializerProvider) {
    return new NaDebugConfigurationActivity_MembersInjector(appInitializerProvider);
  }

  @Override
  public void injectMembers(NaDebugConfigurationActivity instance) {
    injectAppInitializer(instance, appInitializerProvider.get());
  }

  /**
   * Static, so an AppInitializer obtained elsewhere can be assigned without a provider. The direct
   * field write requires that the activity field not be private.
   */
  public static void injectAppInitializer(NaDebugConfigurationActivity instance,
      AppInitializer appInitializer) {
    instance.appInitializer = appInitializer;
  }
}
