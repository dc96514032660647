/*
 * The Hilt component implements this to fill the injected members of a DebugInfoFragment.
 */
package com.dranotix.mobile.android.library.ui.activity.debuginfo;

/**
 * Dagger entry point that injects DebugInfoFragment.
 */
public interface DebugInfoFragment_GeneratedInjector {
  void injectDebugInfoFragment(DebugInfoFragment debugInfoFragment);
}
