/*
 * Provides the key-set flag for DiscoveryFavoriteDataManager by delegating to KeyModule.provide.
 */
package com.dranotix.mobile.foryou.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the key-set entry, so one shared instance serves every request.
 */
public final class DiscoveryFavoriteDataManager_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscoveryFavoriteDataManager_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's instance, created on first use of InstanceHolder through Java class
    // initialization.
    return InstanceHolder.INSTANCE;
  }

  public static Boolean provide() {
    // checkNotNullFromProvides throws if provide returns null; here it boxes the constant true, so
    // the check passes.
    return Preconditions.checkNotNullFromProvides(DiscoveryFavoriteDataManager_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DiscoveryFavoriteDataManager_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoveryFavoriteDataManager_HiltModules_KeyModule_ProvideFactory();
  }
}
