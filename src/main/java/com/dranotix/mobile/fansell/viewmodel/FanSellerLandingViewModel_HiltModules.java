package com.dranotix.mobile.fansell.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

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
     * The map key must equal the string in KeyModule, or the view model lookup will not find this
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel")
    public abstract ViewModel binds(FanSellerLandingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class-name key to the set of known view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel";
    }
  }
}
