/*
 * Converts DiscoveryAttractionDetailsData to Artist with one convert method run in two modes.
 * Strict mode throws IllegalArgumentException on a null input or an empty id or name, and the
 * tolerant retry copies whatever is present. The exception message goes only into a warning log.
 */
package com.dranotix.mobile.android.library.iccp.data;

import com.obrenor.app.model.Artist;
import com.dranotix.common.TmUtil;
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import timber.log.Timber;

/**
 * Maps a discovery attraction onto the legacy event Artist.
 */
public class DiscoveryAttractionToEventArtist {

    /**
     * Converts strictly (id and name must be present); when that fails, the attraction is
     * converted tolerantly with whatever fields it has. Never returns null.
     */
    public Artist strictThenTolerant(DiscoveryAttractionDetailsData input) {
        try {
            return convert(input, true);
        } catch (IllegalArgumentException e) {
            Timber.w("Strict attraction conversion failed, converting tolerantly: " + e.getMessage());
            return convert(input, false);
        }
    }

    private Artist convert(DiscoveryAttractionDetailsData input, boolean strict) {
        // A fresh Artist per pass, so nothing from a failed strict pass carries over.
        Artist artist = new Artist();
        if (input == null) {
            if (strict) {
                throw new IllegalArgumentException("no attraction");
            }
            return artist;
        }
        // Checked before any setter runs; tolerantly, an attraction with only a legacy id still
        // yields an Artist holding that id.
        if (strict && (TmUtil.isEmpty(input.id()) || TmUtil.isEmpty(input.name()))) {
            throw new IllegalArgumentException("attraction without id or name");
        }
        artist.setTapId(input.legacyId());
        artist.setDiscoveryID(input.id());
        artist.setArtistName(input.name());
        // Only the first image counts: [null, img] gives no URL even though the second entry
        // exists.
        if (!TmUtil.isEmpty(input.images())) {
            DiscoveryImageData image = input.images().get(0);
            if (image != null) {
                artist.setImageUrl(image.url());
            }
        }
        return artist;
    }
}
