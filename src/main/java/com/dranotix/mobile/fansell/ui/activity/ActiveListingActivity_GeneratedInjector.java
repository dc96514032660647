/*
 * Declares one method that injects dependencies into an ActiveListingActivity.
 */
package com.dranotix.mobile.fansell.ui.activity;

public interface ActiveListingActivity_GeneratedInjector {
  void injectActiveListingActivity(ActiveListingActivity activeListingActivity);
}
