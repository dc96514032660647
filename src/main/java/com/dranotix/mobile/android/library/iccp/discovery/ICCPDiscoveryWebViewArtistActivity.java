/*
 * Discovery web view screen that opens straight onto one artist. The launch intent carries either
 * a parcelable Artist or a plain id, and onCreate opens that artist after the base setup.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obrenor.app.model.Artist;

public class ICCPDiscoveryWebViewArtistActivity extends ICCPDiscoveryWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String artistId = getArtistIDFromIntent(getIntent());
        if (!TextUtils.isEmpty(artistId)) {
            // Calls the web view directly rather than openArtist, so the loading timer and the
            // trace are not started; with no id nothing is opened.
            binding.webView.openArtist(artistId);
        }
    }

    private String getArtistIDFromIntent(Intent intent) {
        if (intent != null) {
            // A parcelable ARTIST wins over ARTIST_ID when both are present, and it must be
            // non-null, because its tap id is read without a check.
            if (intent.hasExtra("ARTIST")) {
                Artist artist = intent.getParcelableExtra("ARTIST");
                return artist.getTapId();
            } else if (intent.hasExtra("ARTIST_ID")) {
                return intent.getStringExtra("ARTIST_ID");
            }
        }

        return null;
    }

    public static final Intent createLaunchIntent(Context context, Artist artist) {
        return new Intent(context, ICCPDiscoveryWebViewArtistActivity.class)
                .putExtra("ARTIST", artist);
    }

    public static final Intent createLaunchIntent(Context context, String artistId) {
        return new Intent(context, ICCPDiscoveryWebViewArtistActivity.class)
                .putExtra("ARTIST_ID", artistId);
    }

}
