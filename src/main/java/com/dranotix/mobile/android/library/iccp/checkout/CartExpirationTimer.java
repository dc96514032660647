package com.dranotix.mobile.android.library.iccp.checkout;

/**
 * Cart expiration state the checkout page reports to the app as JSON, e.g.
 * {@code {"remainingSeconds": 540}}; read with Gson.
 */
public class CartExpirationTimer {

  private int remainingSeconds;

  public int getRemainingSeconds() {
    return remainingSeconds;
  }
}
