package com.dranotix.mobile.fansell.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder for the Hilt modules that register FanSellerLoadingViewModel; it is never instantiated.
 */
public final class FanSellerLoadingViewModel_HiltModules {
  private FanSellerLoadingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to KeyModule's string so that lookup resolves to this binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel")
    public abstract ViewModel binds(FanSellerLoadingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Publishes the class-name key into the set of keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel";
    }
  }
}
