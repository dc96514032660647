package com.dranotix.mobile.foryou.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForYouViewModel_HiltModules {
  private ForYouViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the Hilt ViewModel map under its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.dranotix.mobile.foryou.ui.ForYouViewModel")
    public abstract ViewModel binds(ForYouViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Publishes the same name to the key set, which must match the StringKey above for lookup to
     * succeed.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranotix.mobile.foryou.ui.ForYouViewModel";
    }
  }
}
