/*
 * Web-view discovery fragment that, on each start, takes a venue id from the host activity's
 * intent extras or else from its own arguments, then opens that venue or falls back to the home
 * view.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.os.Bundle;
import android.text.TextUtils;

public class ICCPDiscoveryWebViewVenueFragment extends ICCPDiscoveryWebViewFragment {

    private String venueId;

    public ICCPDiscoveryWebViewVenueFragment() {
    }

    /**
     * Puts the id under "VENUE_ID" in the arguments, which onStart reads only when the activity
     * intent supplies none.
     */
    public static ICCPDiscoveryWebViewVenueFragment create(String venueId) {
        Bundle bundle = new Bundle();
        bundle.putString("VENUE_ID", venueId);

        ICCPDiscoveryWebViewVenueFragment fragment = new ICCPDiscoveryWebViewVenueFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once set, venueId stays set, so later starts skip both lookups.
        if (TextUtils.isEmpty(venueId)) {
            getVenueFromActivityIntent();
        }

        if (TextUtils.isEmpty(venueId)) {
            getVenueFromFragmentArguments();
        }

        if (!TextUtils.isEmpty(venueId)) {
            openVenue(venueId);
        } else {
            openHome();
        }
    }


    private void getVenueFromActivityIntent() {
        Bundle extras = getActivity().getIntent().getExtras();
        // A key holding null or empty text leaves venueId empty, so the arguments are tried next.
        if (extras != null && extras.containsKey("VENUE_ID")) {
            venueId = extras.getString("VENUE_ID");
        }
    }

    private void getVenueFromFragmentArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("VENUE_ID"))
            venueId = args.getString("VENUE_ID");
    }
}
