/*
 * Declares one method that injects dependencies into a FanSellerLoadingActivity.
 */
package com.dranotix.mobile.fansell.ui.activity;

public interface FanSellerLoadingActivity_GeneratedInjector {
  void injectFanSellerLoadingActivity(FanSellerLoadingActivity fanSellerLoadingActivity);
}
