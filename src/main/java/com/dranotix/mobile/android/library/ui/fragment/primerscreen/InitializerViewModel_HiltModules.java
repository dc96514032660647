package com.dranotix.mobile.android.library.ui.fragment.primerscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that register InitializerViewModel under its fully qualified class name. The string
 * key in the map and the string in the key set must stay identical.
 */
public final class InitializerViewModel_HiltModules {
  private InitializerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class-name key.
     */
    @Binds
    @IntoMap
    @StringKey("com.dranotix.mobile.android.library.ui.fragment.primerscreen.InitializerViewModel")
    public abstract ViewModel binds(InitializerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name string to the set of known view-model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranotix.mobile.android.library.ui.fragment.primerscreen.InitializerViewModel";
    }
  }
}
