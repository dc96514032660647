package com.dranotix.mobile.android.library.iccp.checkout;

/**
 * Navigation actions the checkout presenter asks for: browser, sign-in, store rating, orders and
 * closing.
 */
public interface ICCPCheckoutNavigator {

    void openBrowser(String url);

    void openSignIn();

    void openRateApplication();

    void openOrders();

    void closeCheckout();
}
