/*
 * Declares one method that injects dependencies into a NaDebugConfigurationActivity.
 */
package com.dranotix.mobile.android.library.debug;

public interface NaDebugConfigurationActivity_GeneratedInjector {
  void injectNaDebugConfigurationActivity(NaDebugConfigurationActivity naDebugConfigurationActivity);
}
