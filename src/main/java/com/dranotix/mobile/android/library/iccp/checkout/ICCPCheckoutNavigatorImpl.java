/*
 * Carries out checkout navigation on one activity by starting intents or finishing it.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.iccp.IntentHelper;

public class ICCPCheckoutNavigatorImpl implements ICCPCheckoutNavigator {
    private final AppCompatActivity activity;

    public ICCPCheckoutNavigatorImpl(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openBrowser(String uri) {
        Intent browserIntent = IntentHelper.createBrowserLaunchingIntent(activity, uri);
        // The helper may return null, in which case nothing opens.
        if (browserIntent != null) {
            activity.startActivity(browserIntent);
        }
    }

    @Override
    public void openSignIn() {
        // 210 is the request code; the result comes back through the activity's onActivityResult,
        // which forwards it to its presenter.
        activity.startActivityForResult(LoginUtil.getSignInIntent(activity),
                210);
    }

    @Override
    public void openRateApplication() {
        // The URI names this app's own package in the store.
        final Uri marketUri = Uri.parse("market://details?id="
                + activity.getApplicationContext().getPackageName());
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No app-store app handles the market scheme; the call is skipped.
        }
    }

    @Override
    public void openOrders() {
        // Starting the orders screen and then finishing checkout leaves the orders screen in
        // front.
        activity.startActivity(MainActivity.prepareIntent("DRAWER_MAIN_ORDERLIST"));
        closeCheckout();
    }

    @Override
    public void closeCheckout() {
        activity.finish();
    }
}
