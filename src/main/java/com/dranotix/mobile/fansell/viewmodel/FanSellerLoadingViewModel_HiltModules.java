package com.dranotix.mobile.fansell.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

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
     * This key must stay identical to KeyModule's class key so that lookup resolves to this binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FanSellerLoadingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FanSellerLoadingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Publishes the class key into the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FanSellerLoadingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
