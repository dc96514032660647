/*
 * Artist variant of the discovery web view fragment: on each start it finds an artist id and opens
 * that artist, or opens home when none is found.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class ICCPDiscoveryWebViewArtistFragment extends ICCPDiscoveryWebViewFragment {

    /**
     * Cached after the first successful lookup, so later onStart calls reopen the same artist
     * without reading the sources again.
     */
    private String artistId;

    public static final String KEY_EVENT_ARTIST_ID = "artist_id";

    public static ICCPDiscoveryWebViewArtistFragment create(String artistId) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_EVENT_ARTIST_ID, artistId);
        ICCPDiscoveryWebViewArtistFragment fragment = new ICCPDiscoveryWebViewArtistFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Lookup order is this field, then the host activity's extras, then the fragment
        // arguments; for example, activity extras holding artistIdentifier "A1" and artist_id "B2"
        // give "A1".
        if(TextUtils.isEmpty(artistId)) {
            artistId = getArtistFromActivityIntent();
        }

        if(TextUtils.isEmpty(artistId)) {
            artistId = getArtistFromFragmentArguments();
        }

        if(!TextUtils.isEmpty(artistId)) {
            openArtist(artistId);
        } else {
            openHome();
        }
    }

    private String getArtistFromActivityIntent() {
        // getActivity() is non-null here because onStart runs only while the fragment is attached.
        final Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("artistIdentifier")) {
                return bundle.getString("artistIdentifier");
            } else if (bundle.containsKey(KEY_EVENT_ARTIST_ID)) {
                return bundle.getString(KEY_EVENT_ARTIST_ID);
            }
        }
        return null;
    }

    private String getArtistFromFragmentArguments() {
        final Bundle args = getArguments();
        // getArguments must be non-null, which holds when the fragment was built through create().
        if ((args.containsKey(KEY_EVENT_ARTIST_ID))) {
            return args.getString(KEY_EVENT_ARTIST_ID);
        }
        return null;
    }
}
