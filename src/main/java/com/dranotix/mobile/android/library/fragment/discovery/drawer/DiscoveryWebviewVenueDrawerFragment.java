/*
 * Shows one venue's page in the discovery web view inside the drawer. onStart uses the id given to
 * init or, failing that, the "VENUE_ID" intent extra, then loads the venue. The first time a
 * finished URL contains "venue", the signed-in member is pushed into the web view and
 * isInitialLoading is cleared; unlike the artist page, no location header is sent.
 */
package com.dranotix.mobile.android.library.fragment.discovery.drawer;

import android.os.Bundle;

import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.fragment.discovery.util.DiscoveryWebviewUtil;

public class DiscoveryWebviewVenueDrawerFragment extends DiscoveryWebviewDrawerFragment {
    private String venueId = "";

    public static DiscoveryWebviewVenueDrawerFragment init(String venueIdentifier) {
        DiscoveryWebviewVenueDrawerFragment venueDrawerFragment = new DiscoveryWebviewVenueDrawerFragment();
        venueDrawerFragment.setVenueId(venueIdentifier);
        return venueDrawerFragment;
    }

    public void setVenueId(String venueIdentifier) {
        this.venueId = venueIdentifier;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the extra is absent, the unchanged id is still passed to loadVenue.
        if(TmUtil.isEmpty(venueId)){
            Bundle extras = getActivity().getIntent().getExtras();
            if(extras != null && extras.containsKey("VENUE_ID")){
                venueId = extras.getString("VENUE_ID");
            }
        }
        loadVenue(venueId);
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        // URLs without "venue" leave the flag set, so the member push waits for a venue page.
        if(isInitialLoading) {
            if(url.contains("venue")) {
                DiscoveryWebviewUtil.updateSignedInMember(getDiscoveryWebView());
                isInitialLoading = false;
            }
        }
    }
}
