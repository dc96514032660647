/*
 * Supplies the Boolean from KeyModule.provide() on every get(), through one lazily created shared
 * factory.
 */
package com.dranotix.mobile.android.library.ui.fragment.primerscreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Singleton factory that supplies the view-model key-set entry from KeyModule.
 */
public final class InitializerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InitializerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Boolean provide() {
    // checkNotNullFromProvides throws if the provider method returns null; KeyModule.provide()
    // returns true, boxed here to Boolean, so the check passes.
    return Preconditions.checkNotNullFromProvides(InitializerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final InitializerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InitializerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
