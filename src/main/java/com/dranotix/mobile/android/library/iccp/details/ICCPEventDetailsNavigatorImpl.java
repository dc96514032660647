package com.dranotix.mobile.android.library.iccp.details;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.checkout.ICCPCheckoutActivity;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewArtistActivity;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewVenueActivity;
import com.dranotix.mobile.android.library.iccp.tracking.Page;
import com.dranotix.mobile.android.library.util.UniversalWebViewUtils;

public class ICCPEventDetailsNavigatorImpl implements ICCPEventDetailsNavigator {
    private final AppCompatActivity activity;

    public ICCPEventDetailsNavigatorImpl(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openBrowser(String url) {
        // A null intent means no browser is opened and the call is silently skipped.
        Intent browserIntent = IntentHelper.createBrowserLaunchingIntent(activity, url);
        if (browserIntent != null) {
            activity.startActivity(browserIntent);
        }
    }

    @Override
    public void openSignIn() {
        // Started with 210, so the presenter's onActivityResult retries the kept checkout URL on a
        // successful sign-in result.
        activity.startActivityForResult(LoginUtil.getSignInIntent(activity), 210);
    }

    @Override
    public void openCheckout(String checkoutUrl, Page origin, Event event) {
        activity.startActivity(ICCPCheckoutActivity.createLaunchIntent(activity, checkoutUrl, origin, event));
    }

    @Override
    public void openEventDetails(String eventId, String url) {
        activity.startActivity(UniversalWebViewUtils.createEdpIntent(activity, eventId)
                .putExtra("original_url", url));
    }

    @Override
    public void openVenueDetails(String venueId) {
        activity.startActivity(ICCPDiscoveryWebViewVenueActivity.createLaunchIntent(activity, venueId));
    }

    @Override
    public void openArtistDetails(String artistId) {
        activity.startActivity(ICCPDiscoveryWebViewArtistActivity.createLaunchIntent(activity, artistId));
    }

    @Override
    public void closeEventDetails() {
        activity.finish();
    }
}
