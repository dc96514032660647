package com.dranotix.mobile.fansell.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the two Hilt modules that register FanSellerLandingViewModel; it is never
 * instantiated.
 */
public final class FanSellerLandingViewModel_HiltModules {
  private FanSellerLandingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal KeyModule's class key, or the view model lookup will not find this
     * binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FanSellerLandingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FanSellerLandingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class key to the set of known view model keys.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FanSellerLandingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
