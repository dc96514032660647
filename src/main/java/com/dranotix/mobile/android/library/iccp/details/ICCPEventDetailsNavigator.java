/*
 * Turns the event page's navigation choices into actions on the activity it was given. Each method
 * builds one intent, mostly through the target screen's own createLaunchIntent, and starts it; ids
 * and URLs pass through as given. Only sign-in waits for a result.
 */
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
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;

/**
 * Where the event page leads: checkout, sign-in (request code 210; on a signed-in result the
 * presenter's onActivityResult retries the kept checkout URL or reloads the page), other event,
 * artist and venue pages, the browser, or back.
 */
public class ICCPEventDetailsNavigator {

    private final AppCompatActivity activity;

    public ICCPEventDetailsNavigator(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void openCheckout(String checkoutUrl, Page origin, Event event) {
        // The origin page and the event travel with the URL in checkout's launch intent.
        activity.startActivity(ICCPCheckoutActivity.createLaunchIntent(activity, checkoutUrl, origin, event));
    }

    public void openSignIn() {
        // The result reaches this activity's onActivityResult under 210, so the code checked there
        // must match.
        activity.startActivityForResult(LoginUtil.getSignInIntent(activity), 210);
    }

    public void openEventDetails(String eventId, String url) {
        // Goes through the routing activity; the extra keys EVENT_ID and original_url must match
        // what it reads.
        Intent intent = new Intent(activity, EventDetailsPageRoutingActivity.class);
        intent.putExtra("EVENT_ID", eventId);
        intent.putExtra("original_url", url);
        activity.startActivity(intent);
    }

    public void openArtistDetails(String artistId) {
        activity.startActivity(ICCPDiscoveryWebViewArtistActivity.createLaunchIntent(activity, artistId));
    }

    public void openVenueDetails(String venueId) {
        activity.startActivity(ICCPDiscoveryWebViewVenueActivity.createLaunchIntent(activity, venueId));
    }

    public void openBrowser(String uri) {
        // No browser intent means the link is dropped.
        Intent browserIntent = IntentHelper.createBrowserLaunchingIntent(activity, uri);
        if (browserIntent != null) {
            activity.startActivity(browserIntent);
        }
    }

    public void closeEventDetails() {
        // No result is set, so a caller that started the page for a result gets RESULT_CANCELED.
        activity.finish();
    }
}
