/*
 * Works out which artist to show from the launch intent and puts the matching artist page fragment
 * into the base layout's fragment_container. Each source is read only while the id is still empty,
 * so the first one that yields a value wins. The fragment factory is chosen by SharedToolkit's
 * build check.
 */
package com.dranotix.mobile.android.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obrenor.app.model.Artist;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.fragment.discovery.drawer.DiscoveryWebviewArtistDrawerFragment;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewArtistFragment;

/**
 * Shows one artist: the artist comes as an "ARTIST" extra, an "ARTIST_ID" extra or a link's
 * {artist_id}; international builds show the ICCP artist page, North America the discovery one.
 */
public class ArtistDetailActivity extends AbstractDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String artistId = null;
        // A serialized Artist also sets the title, and its tap id takes precedence over both
        // string extras.
        if (intent.hasExtra("ARTIST")) {
            Artist artist = (Artist) intent.getSerializableExtra("ARTIST");
            if (artist != null) {
                artistId = artist.getTapId();
                if (!TextUtils.isEmpty(artist.getArtistName())) {
                    setTitle(artist.getArtistName());
                }
            }
        }
        // Both string extras go through the base class's sanitizeSegment with PATTERN_TAPID; if
        // every source stays empty the fragment is still created, with a null id.
        if (TextUtils.isEmpty(artistId) && intent.hasExtra("ARTIST_ID")) {
            artistId = sanitizeSegment(intent.getStringExtra("ARTIST_ID"), PATTERN_TAPID);
        }
        if (TextUtils.isEmpty(artistId) && intent.hasExtra("artist_id")) {
            artistId = sanitizeSegment(intent.getStringExtra("artist_id"), PATTERN_TAPID);
        }

        Fragment fragment = SharedToolkit.isInternationalBuild()
                ? ICCPDiscoveryWebViewArtistFragment.create(artistId)
                : DiscoveryWebviewArtistDrawerFragment.init(artistId);
        // There is no savedInstanceState check, so after recreation this replaces the restored
        // fragment with a new one; commitAllowingStateLoss lets the replace go through even after
        // state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * The intent carries no artist; callers add ARTIST_ID or ARTIST, as FragmentActivity does.
     */
    public static Intent prepareActivityIntent(FragmentActivity activity) {
        return new Intent(activity, ArtistDetailActivity.class);
    }
}
