package com.dranotix.mobile.fansell.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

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
     * The map key must match the KeyModule class key exactly for the binding to be found.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ListingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ListingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class key to the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ListingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
