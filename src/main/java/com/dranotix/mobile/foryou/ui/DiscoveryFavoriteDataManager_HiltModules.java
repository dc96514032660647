package com.dranotix.mobile.foryou.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DiscoveryFavoriteDataManager_HiltModules {
  private DiscoveryFavoriteDataManager_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager")
    public abstract ViewModel binds(DiscoveryFavoriteDataManager vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to the key set; it must stay identical to the map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager";
    }
  }
}
