package com.dranotix.mobile.foryou.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForYouViewModel_HiltModules {
  private ForYouViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the Hilt ViewModel map under its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ForYouViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ForYouViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Publishes the same class key to the key set, which must match the map key above for lookup
     * to succeed.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ForYouViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
