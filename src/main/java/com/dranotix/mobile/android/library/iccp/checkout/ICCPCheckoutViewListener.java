/*
 * Tap callbacks that the checkout view forwards through its wrapper to one listener.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

public interface ICCPCheckoutViewListener {

  void onReleaseTicketTap();

  void onRateApplicationTap();

  void onGoToOrdersTap();

}
