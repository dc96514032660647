/*
 * Exposes the constant true from FanSellerLandingViewModel_HiltModules.KeyModule as a Boolean
 * factory. get() and the static provide() both route through the module method and a null check,
 * so the key-set entry is always true.
 */
package com.dranotix.mobile.fansell.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanSellerLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FanSellerLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The class has no state, so every caller can share this one instance.
    return InstanceHolder.INSTANCE;
  }

  public static Boolean provide() {
    // Guards against a null key-set entry, even though the module always returns a constant.
    return Preconditions.checkNotNullFromProvides(FanSellerLandingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays creating INSTANCE until create() first reads it, relying on the
     * JVM's lazy class initialization.
     */
    private static final FanSellerLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FanSellerLandingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
