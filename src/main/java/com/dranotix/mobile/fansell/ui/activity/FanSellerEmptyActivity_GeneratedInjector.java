/*
 * Declares one method that injects dependencies into a FanSellerEmptyActivity.
 */
package com.dranotix.mobile.fansell.ui.activity;

public interface FanSellerEmptyActivity_GeneratedInjector {
  void injectFanSellerEmptyActivity(FanSellerEmptyActivity fanSellerEmptyActivity);
}
