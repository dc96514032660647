/*
 * Declares the single method through which a component injects a PrimerScreenFragment.
 */
package com.dranotix.mobile.android.library.ui.fragment.primerscreen;

public interface PrimerScreenFragment_GeneratedInjector {
  void injectPrimerScreenFragment(PrimerScreenFragment primerScreenFragment);
}
