/*
 * Declares one method that injects dependencies into a DebugConfigurationActivity.
 */
package com.dranotix.mobile.android.library.debug;

public interface DebugConfigurationActivity_GeneratedInjector {
  void injectDebugConfigurationActivity(DebugConfigurationActivity debugConfigurationActivity);
}
