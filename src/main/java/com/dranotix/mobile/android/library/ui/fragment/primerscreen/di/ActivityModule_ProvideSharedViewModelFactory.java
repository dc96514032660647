/*
 * Dagger factory that supplies an InitializerViewModel by taking a Context from the injected
 * provider and passing it to ActivityModule.INSTANCE.provideSharedViewModel. get() forwards the
 * provider's current Context on every call, while the static create and provideSharedViewModel
 * methods let a component build the factory or call the provision directly.
 */
package com.dranotix.mobile.android.library.ui.fragment.primerscreen.di;

import android.content.Context;

import com.dranotix.mobile.android.library.ui.fragment.primerscreen.InitializerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideSharedViewModelFactory implements Factory<InitializerViewModel> {
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideSharedViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InitializerViewModel get() {
    return provideSharedViewModel(contextProvider.get());
  }

  public static ActivityModule_ProvideSharedViewModelFactory create(
      Provider<Context> contextProvider) {
    return new ActivityModule_ProvideSharedViewModelFactory(contextProvider);
  }

  public static InitializerViewModel provideSharedViewModel(Context context) {
    // A null return from the module method makes this throw instead of handing null to the
    // injector.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideSharedViewModel(context));
  }
}
