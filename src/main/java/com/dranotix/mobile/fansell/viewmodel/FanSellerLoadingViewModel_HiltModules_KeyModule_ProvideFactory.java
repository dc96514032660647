/*
 * Exposes the constant true from FanSellerLoadingViewModel_HiltModules.KeyModule as a Boolean
 * factory. Both get() and provide() pass the module result through a null check.
 */
package com.dranotix.mobile.fansell.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanSellerLoadingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FanSellerLoadingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // This is a stateless singleton that is reused by every caller.
    return InstanceHolder.INSTANCE;
  }

  public static Boolean provide() {
    return Preconditions.checkNotNullFromProvides(FanSellerLoadingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final FanSellerLoadingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FanSellerLoadingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
