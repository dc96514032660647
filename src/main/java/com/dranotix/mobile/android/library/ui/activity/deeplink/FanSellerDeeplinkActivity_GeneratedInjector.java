/*
 * The Hilt component implements this to fill the injected members of FanSellerDeeplinkActivity.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

/**
 * Dagger entry point that injects FanSellerDeeplinkActivity.
 */
public interface FanSellerDeeplinkActivity_GeneratedInjector {
  void injectFanSellerDeeplinkActivity(FanSellerDeeplinkActivity fanSellerDeeplinkActivity);
}
