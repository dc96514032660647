/*
 * Discovery web view screen that opens straight onto one venue, identified by a parcelable Venue
 * or a plain id in the launch intent.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obrenor.app.model.Venue;

public class ICCPDiscoveryWebViewVenueActivity extends ICCPDiscoveryWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String venueId = getVenueIDFromIntent(getIntent());
        if (!TextUtils.isEmpty(venueId)) {
            // The web view is called directly, bypassing openVenue, so neither the loading timer
            // nor a trace starts; without an id nothing opens.
            binding.webView.openVenue(venueId);
        }
    }

    private String getVenueIDFromIntent(Intent intent) {
        if (intent != null) {
            // A parcelable VENUE takes precedence over VENUE_ID and must be non-null, because its
            // tap id is read without a check.
            if (intent.hasExtra("VENUE")) {
                Venue venue = intent.getParcelableExtra("VENUE");
                return venue.getTapId();
            } else if (intent.hasExtra("VENUE_ID")) {
                return intent.getStringExtra("VENUE_ID");
            }
        }

        return null;
    }

    /**
     * Each factory writes the key that getVenueIDFromIntent reads back.
     */
    public static final Intent createLaunchIntent(Context context, Venue venue) {
        return new Intent(context, ICCPDiscoveryWebViewVenueActivity.class)
                .putExtra("VENUE", venue);
    }

    public static final Intent createLaunchIntent(Context context, String venueId) {
        return new Intent(context, ICCPDiscoveryWebViewVenueActivity.class)
                .putExtra("VENUE_ID", venueId);
    }
}
