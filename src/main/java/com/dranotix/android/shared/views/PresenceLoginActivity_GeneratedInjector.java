/*
 * Declares the hook a generated dependency component implements to inject fields into the sign-in
 * activity.
 */
package com.dranotix.android.shared.views;

public interface PresenceLoginActivity_GeneratedInjector {
  void injectPresenceLoginActivity(PresenceLoginActivity presenceLoginActivity);
}
