/*
 * Dagger members injector that sets the appInitializer field of a DebugConfigurationActivity,
 * asking the provider for a value on each injectMembers call.
 */
package com.dranotix.mobile.android.library.debug;

import com.dranotix.mobile.android.library.dataservices.AppInitializer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugConfigurationActivity_MembersInjector implements MembersInjector<DebugConfigurationActivity> {
  private final Provider<AppInitializer> appInitializerProvider;

  public DebugConfigurationActivity_MembersInjector(Provider<AppInitializer> appInitializerProvider) {
    this.appInitializerProvider = appInitializerProvider;
  }

  public static MembersInjector<DebugConfigurationActivity> create(Provider<AppInitializer> appInitializerProvider) {
    return new DebugConfigurationActivity_MembersInjector(appInitializerProvider);
  }

  @Override
  public void injectMembers(DebugConfigurationActivity instance) {
    injectAppInitializer(instance, appInitializerProvider.get());
  }

  /**
   * Static, so callers that already hold an AppInitializer can set it without a provider. The
   * direct assignment requires the activity's field to be non-private and reachable from this
   * package.
   */
  public static void injectAppInitializer(DebugConfigurationActivity instance, AppInitializer appInitializer) {
    instance.appInitializer = appInitializer;
  }
}
