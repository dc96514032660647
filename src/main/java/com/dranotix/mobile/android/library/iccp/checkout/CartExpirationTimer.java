/*
 * Filled only by Gson; the package-private getter is its sole access.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the checkout page's cart timer update: the seconds left before the held tickets
 * are released.
 */
class CartExpirationTimer {

    /**
     * A missing field leaves the int at 0.
     */
    @SerializedName("remainingSeconds")
    private int remainingSeconds;

    int getRemainingSeconds() {
        return remainingSeconds;
    }
}
