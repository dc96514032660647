/*
 * Holds, in static fields, the artist or venue shown on the current discovery page, for sharing
 * and for favorites analytics. updateSharedArtistVenue turns page attributes into an Artist or a
 * Venue. Each setter clears the other field, so at most one of currentArtist and currentVenue is
 * non-null. shareCurrentPage opens a ShareDialog for whichever is set, with params built from
 * stored market info. The tracking methods build a Favorites action whose label, segment and extra
 * dimensions come from the same state, so the page attributes must be recorded before tracking.
 */
package com.dranotix.mobile.android.library.fragment.discovery.util;

import android.app.Activity;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.ui.activity.ShareDialog;

import java.util.Map;

public class DiscoveryWebviewShareUtil {

    private static final String ADP = "ADP";
    private static final String ADD_TO_FAVORITES = "Add to Favorites";
    private static final String LOGGED_OUT_START = "Logged Out Start";
    private static final String NATIVE = "Native";
    private static final String SEPARATOR = " - ";
    private static final String VDP = "VDP";
    private static final String FAVORITES = "Favorites";
    private static final String PERFORMER = "Performer";
    private static final String TEAM = "Team";
    private static final String VENUE = "Venue";
    private static final String SPORTS = "Sports";

    /**
     * These keys read the page attributes map; addCustomDimensions reuses the same strings as
     * dimension names in the analytics map.
     */
    private static final String ARTIST_NAME = "digitalData.page.attributes.artistName";
    private static final String ARTIST_SEGMENT_NAME = "digitalData.page.attributes.discovery.attraction[0].classifications.segment.name";
    private static final String ARTIST_ID = "digitalData.page.attributes.artistID";

    private static final String VENUE_NAME = "digitalData.page.attributes.venueName";
    private static final String VENUE_ID = "digitalData.page.attributes.venueID";
    private static final String VENUE_COUNTRY = "digitalData.page.attributes.country";

    /**
     * Set only when an artist page is recorded; getSegmentName uses it to choose between Team and
     * Performer.
     */
    private static String artistSegmentName;

    private static Artist currentArtist;
    private static Venue currentVenue;

    /**
     * Does nothing when neither an artist nor a venue is set.
     */
    public static void shareCurrentPage(Activity activity) {
        if (currentArtist != null) {
            shareArtist(activity);
        } else if (currentVenue != null) {
            shareVenue(activity);
        }
    }

    public static void shareArtist(final Activity activity) {
        final ShareDialog shareDialog = new ShareDialog(activity, currentArtist, getSharedParams());
        shareDialog.create();
        shareDialog.show();
    }

    public static void shareVenue(final Activity activity) {
        final ShareDialog shareDialog = new ShareDialog(activity, currentVenue, getSharedParams());
        shareDialog.create();
        shareDialog.show();
    }

    /**
     * Each call builds fresh params from the stored market info.
     */
    protected static SharedParams getSharedParams() {
        return getSharedParamsBuilder().build();
    }

    private static SharedParams.MapBuilder getSharedParamsBuilder() {
        return new SharedParams.MapBuilder().initWithStoredMarketInfo();
    }

    public static void setCurrentArtist(Artist artist) {
        currentArtist = artist;
        currentVenue = null;
    }

    public static void setCurrentVenue(Venue venue) {
        currentVenue = venue;
        currentArtist = null;
    }

    /**
     * The artist check runs first, so a map with both an artist name and a venue name is recorded
     * as an artist. A page with neither clears all share state, including the segment name.
     */
    public static void updateSharedArtistVenue(Map<String, String> pageAttributes) {
        if (isPageArtist(pageAttributes)) {
            Artist artist = getArtistFromPage(pageAttributes);
            setCurrentArtist(artist);
            artistSegmentName = pageAttributes.get(ARTIST_SEGMENT_NAME);
        } else if (isPageVenue(pageAttributes)) {
            Venue venue = getVenueFromPage(pageAttributes);
            setCurrentVenue(venue);
        } else {
            clearShareArtistVenue();
        }
    }

    /**
     * Once both setters have run, both fields are null.
     */
    public static void clearShareArtistVenue(){
        setCurrentVenue(null);
        setCurrentArtist(null);
        artistSegmentName = null;
    }

    /**
     * Only the name decides this; a page with an artist id but no name is not treated as an
     * artist.
     */
    public static boolean isPageArtist(Map<String, String> pageAttributes) {
        return !TmUtil.isEmpty(pageAttributes.get(ARTIST_NAME));
    }

    public static boolean isPageVenue(Map<String, String> pageAttributes) {
        return !TmUtil.isEmpty(pageAttributes.get(VENUE_NAME));
    }

    /**
     * Only the name and the tap id are copied; keys missing from the map leave those fields null.
     */
    public static Artist getArtistFromPage(Map<String, String> pageAttributes) {
        Artist artist = new Artist();
        artist.setArtistName(pageAttributes.get(ARTIST_NAME));
        artist.setTapId(pageAttributes.get(ARTIST_ID));
        return artist;
    }

    /**
     * The venue's country holds only the abbreviation, wrapped in a new Country.
     */
    public static Venue getVenueFromPage(Map<String, String> pageAttributes) {
        Venue venue = new Venue();
        venue.setVenueName(pageAttributes.get(VENUE_NAME));
        venue.setId(pageAttributes.get(VENUE_ID));
        Country country = new Country();
        country.setAbbrev(pageAttributes.get(VENUE_COUNTRY));
        venue.setCountry(country);
        return venue;
    }

    /**
     * For example, an artist page gives "ADP - Native", a venue page gives "VDP - Native", and
     * with nothing recorded the label is "".
     */
    private static String getLoggedOutStartEventLabel() {
        String pageName = getPageName();
        if (pageName != null) {
            return pageName + SEPARATOR + NATIVE;
        }
        return "";
    }

    private static String getPageName() {
        if (currentArtist != null) {
            return ADP;
        } else if (currentVenue != null) {
            return VDP;
        }
        return null;
    }

    /**
     * The action is "Logged Out Start - Add to Favorites".
     */
    public static void trackLoggedOutStart() {
        String eventAction = LOGGED_OUT_START + SEPARATOR + ADD_TO_FAVORITES;
        trackFavoritesAction(eventAction);
    }

    /**
     * For example, an artist whose segment is "Sports" gives "Add to Favorites - Team".
     */
    public static void trackLoggedOutStartAfterSigninSuccess() {
        String eventAction = ADD_TO_FAVORITES + SEPARATOR + getSegmentName();
        trackFavoritesAction(eventAction);
    }

    private static void trackFavoritesAction(String eventAction) {
        String eventCategory = FAVORITES;
        String eventLabel = getLoggedOutStartEventLabel();

        // Artist or venue name and id are added to the common map before it is sent.
        Map<String, String> actionMap = UalAnalyticsDelegate.getCommonActionMap(eventCategory, eventLabel, eventAction);
        actionMap = addCustomDimensions(actionMap);
        UalAnalyticsDelegate.trackAction(actionMap);
    }

    private static Map<String, String> addCustomDimensions(Map<String, String> actionMap) {
        if (currentArtist != null) {
            actionMap.put(DiscoveryWebviewShareUtil.ARTIST_NAME, currentArtist.getArtistName());
            actionMap.put(DiscoveryWebviewShareUtil.ARTIST_ID, currentArtist.getTapId());
        } else if (currentVenue != null) {
            actionMap.put(DiscoveryWebviewShareUtil.VENUE_NAME, currentVenue.getVenueName());
            actionMap.put(DiscoveryWebviewShareUtil.VENUE_ID, currentVenue.getId());
        }
        return actionMap;
    }


    /**
     * An exact "Sports" match gives Team and any other non-empty segment gives Performer. With no
     * segment, a recorded venue gives Venue; otherwise the result is "".
     */
    private static String getSegmentName() {
        if (!TmUtil.isEmpty(artistSegmentName)) {
            if (artistSegmentName.equals(SPORTS)) {
                return TEAM;
            } else {
                return PERFORMER;
            }
        } else if (currentVenue != null) {
            return VENUE;
        }

        return "";
    }
}
