/*
 * Web-view fragment that shows an artist page. The artist id comes from init, or from the hosting
 * activity's intent extras when none was set, and is passed to loadArtist each time the fragment
 * starts.
 */
package com.dranotix.mobile.android.library.fragment.discovery;

import android.os.Bundle;

import com.dranotix.common.TmUtil;

public class DiscoveryWebviewArtistFragment extends DiscoveryWebViewFragment {

    public static final String KEY_EVENT_ARTIST_ID = "artist_id";
    private String artistId = "";


    /**
     * Sets the id directly on the instance rather than through arguments, so it only lives as long
     * as this object.
     */
    public static DiscoveryWebviewArtistFragment init(String artistId) {
        DiscoveryWebviewArtistFragment discoveryWebviewFragment = new DiscoveryWebviewArtistFragment();
        discoveryWebviewFragment.setArtistId(artistId);
        return discoveryWebviewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Intent extras are only read when no id was given; "artistIdentifier" wins over
        // KEY_EVENT_ARTIST_ID, and with neither present the current value is loaded unchanged.
        if (TmUtil.isEmpty(artistId)) {
            Bundle args = getActivity().getIntent().getExtras();
            if(args!=null && args.containsKey("artistIdentifier")) {
                artistId = args.getString("artistIdentifier");
            }else if(args!=null && args.containsKey(KEY_EVENT_ARTIST_ID)) {
                artistId = args.getString(KEY_EVENT_ARTIST_ID);
            }
        }
        loadArtist(artistId);
    }
}
