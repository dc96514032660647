/*
 * Hilt modules that register DiscoveryFavoriteDataManager as a ViewModel: BindsModule puts it in
 * the ViewModel map under its class key, and KeyModule puts the same key into the key set.
 */
package com.dranotix.mobile.foryou.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiscoveryFavoriteDataManager_HiltModules {
  private DiscoveryFavoriteDataManager_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiscoveryFavoriteDataManager.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DiscoveryFavoriteDataManager vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key to the key set; it must stay identical to the map key above.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DiscoveryFavoriteDataManager.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
