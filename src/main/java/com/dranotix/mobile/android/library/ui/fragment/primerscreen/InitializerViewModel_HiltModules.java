package com.dranotix.mobile.android.library.ui.fragment.primerscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register InitializerViewModel under its class key. The key in the view-model
 * map and the key in the key set must stay identical.
 */
public final class InitializerViewModel_HiltModules {
  private InitializerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(InitializerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InitializerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key to the set of known view-model keys.
     */
    @Provides
    @IntoMap
    @LazyClassKey(InitializerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
