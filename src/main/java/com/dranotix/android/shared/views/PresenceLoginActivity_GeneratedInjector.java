package com.dranotix.android.shared.views;

/**
 * Dagger entry point that injects PresenceLoginActivity.
 */
public interface PresenceLoginActivity_GeneratedInjector {
  void injectPresenceLoginActivity(PresenceLoginActivity presenceLoginActivity);
}
