/*
 * Creates the checkout presenter bound to a given activity.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import androidx.appcompat.app.AppCompatActivity;

public interface ICCPCheckoutFactory {
    ICCPCheckoutPresenter createPresenter(AppCompatActivity activity);
}
