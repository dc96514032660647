/*
 * The Hilt component implements this to fill the injected members of a DebugInfoActivity.
 */
package com.dranotix.mobile.android.library.ui.activity.debuginfo;

/**
 * Dagger entry point that injects DebugInfoActivity.
 */
public interface DebugInfoActivity_GeneratedInjector {
  void injectDebugInfoActivity(DebugInfoActivity debugInfoActivity);
}
