package com.dranotix.mobile.fansell.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder for the Hilt modules that register ListingViewModel; it is never instantiated.
 */
public final class ListingViewModel_HiltModules {
  private ListingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the KeyModule string exactly for the binding to be found.
     */
    @Binds
    @IntoMap
    @StringKey("com.dranotix.mobile.fansell.viewmodel.ListingViewModel")
    public abstract ViewModel binds(ListingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class-name key to the set of keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranotix.mobile.fansell.viewmodel.ListingViewModel";
    }
  }
}
