/*
 * Shows one artist's page in the discovery web view inside the drawer. The artist id comes from
 * init or, if that left it empty, from the hosting activity's intent extras, and onStart loads the
 * page with it. The first time a finished page URL contains "artist", the location and signed-in
 * member are pushed into the web view and the inherited isInitialLoading flag is cleared, so later
 * page loads skip that step.
 */
package com.dranotix.mobile.android.library.fragment.discovery.drawer;

import android.os.Bundle;

import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.fragment.discovery.util.DiscoveryWebviewUtil;

public class DiscoveryWebviewArtistDrawerFragment extends DiscoveryWebviewDrawerFragment {

    public static final String KEY_EVENT_ARTIST_ID = "artist_id";
    private String artistId = "";

    /**
     * The id set here takes precedence over any intent extras read in onStart.
     */
    public static DiscoveryWebviewArtistDrawerFragment init(String artistIdentifier) {
        DiscoveryWebviewArtistDrawerFragment artistDrawerFragment = new DiscoveryWebviewArtistDrawerFragment();
        artistDrawerFragment.setArtistId(artistIdentifier);
        return artistDrawerFragment;
    }

    public void setArtistId(String artistIdentifier) {
        this.artistId = artistIdentifier;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Extras are read only when no id was given. "artistIdentifier" is checked before
        // KEY_EVENT_ARTIST_ID, so if both are present the first wins; if neither is present,
        // artistId keeps its prior value and is still passed to loadArtist.
        if(TmUtil.isEmpty(this.artistId)) {
            Bundle extras = getActivity().getIntent().getExtras();
            if(extras != null && extras.containsKey("artistIdentifier")) {
                artistId = extras.getString("artistIdentifier");
            } else if (extras != null && extras.containsKey(KEY_EVENT_ARTIST_ID)) {
                artistId = extras.getString(KEY_EVENT_ARTIST_ID);
            }
        }
        loadArtist(artistId);
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        // Finished pages whose URL lacks "artist" leave the flag set, so a later artist page still
        // gets the location and member data.
        if (isInitialLoading) {
            if (url.contains("artist")) {
                DiscoveryWebviewUtil.updateLocationHeader(getDiscoveryWebView());
                DiscoveryWebviewUtil.updateSignedInMember(getDiscoveryWebView());
                isInitialLoading = false;
            }
        }
    }
}
