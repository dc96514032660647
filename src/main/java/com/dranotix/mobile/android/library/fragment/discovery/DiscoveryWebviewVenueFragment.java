/*
 * Web-view fragment that shows a venue page. The venue id is set through init, or read from the
 * intent's "VENUE_ID" extra when empty, and is loaded each time the fragment starts.
 */
package com.dranotix.mobile.android.library.fragment.discovery;

import android.os.Bundle;

import com.dranotix.common.TmUtil;

public class DiscoveryWebviewVenueFragment extends DiscoveryWebViewFragment{


    private String venueId = "";

    /**
     * Public no-argument constructor lets Android recreate the fragment; a recreated instance
     * starts with an empty id and relies on the intent fallback.
     */
    public DiscoveryWebviewVenueFragment() {}

    public static DiscoveryWebviewVenueFragment init(String requestedVenueId) {
        DiscoveryWebviewVenueFragment discoveryWebviewFragment = new DiscoveryWebviewVenueFragment();
        discoveryWebviewFragment.setVenueId(requestedVenueId);
        return discoveryWebviewFragment;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Extras are read only when no id was set; without a "VENUE_ID" extra the empty id is
        // passed to loadVenue.
        if (TmUtil.isEmpty(venueId)) {
            Bundle args = getActivity().getIntent().getExtras();
            if(args!=null && args.containsKey("VENUE_ID")) {
                venueId = args.getString("VENUE_ID");
            }
        }
        loadVenue(venueId);

    }
}
