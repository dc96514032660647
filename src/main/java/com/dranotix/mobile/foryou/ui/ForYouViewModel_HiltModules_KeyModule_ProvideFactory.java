package com.dranotix.mobile.foryou.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Boolean key-set entry under which this view model is registered for Hilt's view
 * model map; it holds no state, so one shared instance serves every request.
 */
public final class ForYouViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForYouViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Boolean provide() {
    // Fails fast if the module's provide method returns null, since a binding must never supply
    // null.
    return Preconditions.checkNotNullFromProvides(ForYouViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ForYouViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForYouViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
