/*
 * Fills PrimerScreenFragment's injected field from a Provider of InitializerViewModel. create and
 * the constructor only store the provider, and injectMembers pulls a value from it at injection
 * time.
 */
package com.dranotix.mobile.android.library.ui.fragment.primerscreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimerScreenFragment_MembersInjector implements MembersInjector<PrimerScreenFragment> {
  private final Provider<InitializerViewModel> initializerViewModelProvider;

  public PrimerScreenFragment_MembersInjector(
      Provider<InitializerViewModel> initializerViewModelProvider) {
    this.initializerViewModelProvider = initializerViewModelProvider;
  }

  public static MembersInjector<PrimerScreenFragment> create(
      Provider<InitializerViewModel> initializerViewModelProvider) {
    return new PrimerScreenFragment_MembersInjector(initializerViewModelProvider);
  }

  @Override
  public void injectMembers(PrimerScreenFragment instance) {
    // A value is taken from the provider on each injection, so every fragment instance injected
    // gets whatever the provider returns at that moment.
    injectInitializerViewModel(instance, initializerViewModelProvider.get());
  }

  public static void injectInitializerViewModel(PrimerScreenFragment instance,
      InitializerViewModel initializerViewModel) {
    // The field is assigned directly, so initializerViewModel in PrimerScreenFragment must stay
    // visible to this package.
    instance.initializerViewModel = initializerViewModel;
  }
}
