/*
 * Declares one method that injects dependencies into a SellYourTicketsActivity.
 */
package com.dranotix.mobile.fansell.ui.activity;

public interface SellYourTicketsActivity_GeneratedInjector {
  void injectSellYourTicketsActivity(SellYourTicketsActivity sellYourTicketsActivity);
}
