/*
 * Declares one method that injects dependencies into a FanSellerLandingActivity.
 */
package com.dranotix.mobile.fansell.ui.activity;

public interface FanSellerLandingActivity_GeneratedInjector {
  void injectFanSellerLandingActivity(FanSellerLandingActivity fanSellerLandingActivity);
}
