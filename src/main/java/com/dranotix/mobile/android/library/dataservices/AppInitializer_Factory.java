/*
 * Dagger factory for AppInitializer. Each get call asks the stored provider for an
 * InitializerListener and builds a new AppInitializer with it, while newInstance does the same
 * from a listener passed in directly.
 */
package com.dranotix.mobile.android.library.dataservices;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInitializer_Factory implements Factory<AppInitializer> {
  private final Provider<InitializerListener> listenerProvider;

  public AppInitializer_Factory(Provider<InitializerListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public AppInitializer get() {
    return newInstance(listenerProvider.get());
  }

  public static AppInitializer_Factory create(Provider<InitializerListener> listenerProvider) {
    return new AppInitializer_Factory(listenerProvider);
  }

  public static AppInitializer newInstance(InitializerListener listener) {
    return new AppInitializer(listener);
  }
}
