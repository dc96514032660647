/*
 * Both public methods start with getVenueId, so any venue check fails before anything is built.
 * updateVenueIndexable is only that check, while getVenueViewAction adds the URI check and builds
 * the action.
 */
package com.dranotix.mobile.android.library.tracking;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.obrenor.app.model.Venue;

/**
 * Builds what Firebase App Indexing needs for a venue page. A venue can only be indexed with a
 * name and an id (the tap id, else the id); without them an invalid-argument exception is thrown.
 */
public final class FirebaseIndexingUtil {

    private static final String VIEW_ACTION = "ViewAction";

    private FirebaseIndexingUtil() {
    }

    /**
     * Checks that the venue can be indexed. The stand-in App Indexing SDK keeps no on-device index
     * (see FirebaseAppIndex), so there is nothing further to write.
     */
    public static void updateVenueIndexable(Venue venue) throws FirebaseAppIndexingInvalidArgumentException {
        // The returned id is discarded; only the exception matters.
        getVenueId(venue);
    }

    /**
     * The "view" user action for the venue page: the venue's name and its web URL (the web base
     * plus the venue id). The app URI base is checked but the action carries the web URL.
     */
    public static Action getVenueViewAction(Venue venue, Uri baseAppUri, Uri baseWebUri)
            throws FirebaseAppIndexingInvalidArgumentException {
        String venueId = getVenueId(venue);
        // Runs after the venue checks, so a venue without a name is reported even when the URIs
        // are missing too.
        if (baseAppUri == null || baseWebUri == null) {
            throw new FirebaseAppIndexingInvalidArgumentException("Venue page URIs are missing");
        }
        // appendPath encodes the id as a single last path segment, so a slash in it adds no
        // segments; for example, id 123 on base path /venue gives /venue/123.
        String webUrl = baseWebUri.buildUpon().appendPath(venueId).build().toString();
        return new Action(VIEW_ACTION, venue.getVenueName(), webUrl);
    }

    private static String getVenueId(Venue venue) throws FirebaseAppIndexingInvalidArgumentException {
        if (venue == null || TextUtils.isEmpty(venue.getVenueName())) {
            throw new FirebaseAppIndexingInvalidArgumentException("Venue has no name");
        }
        // The tap id wins when it is non-empty. For example, an empty tap id with id 42 gives 42,
        // and when both are empty the method throws.
        String venueId = !TextUtils.isEmpty(venue.getTapId()) ? venue.getTapId() : venue.getId();
        if (TextUtils.isEmpty(venueId)) {
            throw new FirebaseAppIndexingInvalidArgumentException("Venue has no id");
        }
        return venueId;
    }
}
