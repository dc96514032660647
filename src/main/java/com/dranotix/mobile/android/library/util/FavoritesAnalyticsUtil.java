/*
 * Turns JSON sent from the favorites web view into analytics. Page loads go to the shared tracker
 * as a map of flattened pageInfo keys plus version and pageInstanceID, under a tracker class
 * chosen by page name. Clicks become mParticle events whose extra attributes depend on the click
 * label. Tab clicks also rewrite the static TAB_TO_SEARCH, which trackTapOnCross reads later, so a
 * search-icon tap reports whichever tab was clicked last. Sign-in results go through
 * UalAnalyticsDelegate.
 */
package com.dranotix.mobile.android.library.util;

import com.github.wnameless.json.flattener.JsonFlattener;
import com.mparticle.MPEvent;
import com.mparticle.MParticle;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.tracking.MParticleTracker;
import com.dranotix.mobile.android.library.tracking.OmnitureFourTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FavoritesAnalyticsUtil {

    private static final String CLICK = "Click";
    private static final String FAILURE = "Failure";
    private static final String SUCCESS = "Success";
    /**
     * Category for the UalAnalyticsDelegate sign-in action; the mParticle events set their
     * "Google.Category" flag from a literal with the same text instead.
     */
    private static final String FAVORITES = "Favorites";
    // Digital data keys to get values from json
    private static final String DIGITAL_DATA_ARTIST_NAME =
        "digitalData.page.attributes.artistName";
    /**
     * Each dotted string is used twice: as a literal top-level key looked up in the click JSON,
     * since optString does not follow paths, and as the key written to the outgoing attribute map.
     */
    private static final String DIGITAL_DATA_ARTIST_ID = "digitalData.page.attributes.artistID";
    private static final String DIGITAL_DATA_EVENT_NAME =
        "digitalData.page.attributes.eventName";
    private static final String DIGITAL_DATA_EVENT_ID = "digitalData.page.attributes.eventID";
    private static final String DIGITAL_DATA_VENUE_NAME =
        "digitalData.page.attributes.venueName";
    private static final String DIGITAL_DATA_VENUE_ID = "digitalData.page.attributes.venueID";

    /**
     * Shared mutable state: it starts at "Performers", is set to "Performers", "Teams" or "Venues"
     * when a tab label is clicked, and is read only by trackTapOnCross.
     */
    public static String TAB_TO_SEARCH = "Performers";
    /**
     * Track Webview Screen First Load
     *
     * @param json it contains webview page data
     */
    public static void trackFavPageView(String json) {

        try {
            JSONObject webviewJson = new JSONObject(json);
            // optString yields an empty string when "version" or "pageInstanceID" is absent, so
            // both map entries are always present.
            String version = webviewJson.optString("version");
            String instanceId = webviewJson.optString("pageInstanceID");
            // A missing "page" object leaves pageInfo null instead of throwing.
            JSONObject page = webviewJson.optJSONObject("page");
            JSONObject pageInfo = page == null ? null : page.optJSONObject("pageInfo");

            // pageInfo is rewrapped as {"page":{"pageInfo":...}} so that flattening gives dotted
            // keys; for example {"pageName":"X"} ends up as the key "page.pageInfo.pageName" with
            // value "X".
            JSONObject pageInfoWrapper = new JSONObject().put("pageInfo", pageInfo);
            JSONObject pageWrapper = new JSONObject().put("page", pageInfoWrapper);
            String flatString = JsonFlattener.flatten(pageWrapper.toString());
            // The flattened string is parsed again so its keys can be walked; each value is stored
            // via optString, so numbers and booleans become their text form.
            JSONObject jsonObject = new JSONObject(flatString);

            Map<String, String> map = new HashMap<>();

            Iterator<String> iterator = jsonObject.keys();
            if (!TmUtil.isEmpty(iterator)) {
                while (iterator.hasNext()) {
                    String key = iterator.next();

                    map.put(key, jsonObject.optString(key));
                }
            }
            // Added after the flattened keys under their plain names, which cannot clash with the
            // keys that all start with "page".
            map.put("version", version);
            map.put("pageInstanceID", instanceId);
            TrackerParams trackerParams = new TrackerParams();
            trackerParams.setFavoritesPageviewInfo(map);
            SharedToolkit.getTracker().pageViewed(getClass(pageInfo), trackerParams);
        } catch (JSONException e) {
            Timber.tag("FAVORITES_WEBVIEW").i("FavoritesWebViewUtil " + e.toString());
        }
    }

    /**
     * Maps an exact, case-sensitive pageName to a tracker class: the Teams and Venues page names
     * pick their own classes, and anything else, including a null pageInfo or a missing name,
     * falls back to the Performers class.
     */
    private static Class getClass(JSONObject pageInfo) {

        Class classForTracker;
        if (pageInfo == null) {
            pageInfo = new JSONObject();
        }
        if (pageInfo.optString("pageName").equals("TM_US: CCP Favorites: Teams")) {
            classForTracker = OmnitureFourTracker.FavoritesWebViewTeams.class;
        }
        else if (pageInfo.optString("pageName").equals("TM_US: CCP Favorites: Venues")) {
            classForTracker = OmnitureFourTracker.FavoritesWebViewVenues.class;
        }
        else {
            classForTracker = OmnitureFourTracker.FavoritesWebViewPerformers.class;
        }
        return classForTracker;
    }

    /**
     * Track user interaction on app
     *
     *
     * @param clickData Object of Favorites optionsData from webview
     */
    public static void trackFavAction(String clickData) {
        trackFavWebviewAction(clickData);
    }

    private static void trackFavWebviewAction(String clickData) {

        // Input that TmUtil reports as empty sends nothing; a parse failure is logged and also
        // sends nothing.
        if (!TmUtil.isEmpty(clickData)) {
            try {
                JSONObject jsonObject = new JSONObject(clickData);

            // Missing keys give empty strings; an empty label matches no case below, yet the event
            // is still logged.
            String eventLabel = jsonObject.optString("data-event-label");
            String eventAction = jsonObject.optString("data-event-action");

            // The digital-data helpers add entries to this map, which is then attached as the
            // event's info.
            Map<String, String> map = MParticleTracker.getGlobalLevelDimensions();


            // Tab labels only update TAB_TO_SEARCH. The "- EDP" labels add event name and id, the
            // other venue labels add venue fields, and the other performer labels, "- ADP"
            // included, add artist fields. Any unlisted label adds nothing.
            switch (eventLabel) {

                case "Performers Tab":
                    TAB_TO_SEARCH = "Performers";
                    break;
                case "Teams Tab":
                    TAB_TO_SEARCH = "Teams";
                    break;
                case "Venues Tab":
                    TAB_TO_SEARCH = "Venues";
                    break;
                case "Performers - On Tour Near You - EDP":
                    addDigitalDataEvent(map, jsonObject);
                    break;
                case "Performers - On Tour Near You - ADP":
                    addDigitalDataArtist(map, jsonObject);
                    break;
                case "Performers - On Tour Near You":
                    addDigitalDataArtist(map, jsonObject);
                    break;
                case "Performers - On Tour Outside Your Area - EDP":
                    addDigitalDataEvent(map, jsonObject);
                    break;
                case "Performers - On Tour Outside Your Area - ADP":
                    addDigitalDataArtist(map, jsonObject);
                    break;
                case "Performers - On Tour Outside Your Area":
                    addDigitalDataArtist(map, jsonObject);
                    break;
                case "Performers - Not On Tour - ADP":
                    addDigitalDataArtist(map, jsonObject);
                    break;
                case "Performers - Not On Tour":
                    addDigitalDataArtist(map, jsonObject);
                    break;
                case "Venues - Near You - EDP":
                    addDigitalDataEvent(map, jsonObject);
                    break;
                case "Venues - Near You - VDP":
                    addDigitalDataVenue(map, jsonObject);
                    break;
                case "Venues - Near You":
                    addDigitalDataVenue(map, jsonObject);
                    break;
                case "Venues - Outside Your Area - EDP":
                    addDigitalDataEvent(map, jsonObject);
                    break;
                case "Venues - Outside Your Area - VDP":
                    addDigitalDataVenue(map, jsonObject);
                    break;
                case "Venues - Outside Your Area":
                    addDigitalDataVenue(map, jsonObject);
                    break;
                case "Venues - Out of Season - VDP":
                    addDigitalDataVenue(map, jsonObject);
                    break;
                case "Venues - Out of Season":
                    addDigitalDataVenue(map, jsonObject);
                    break;
                // Search clicks are split by action: performer and team add/remove both use the
                // artist keys, venue add/remove uses the venue keys, and any other action adds
                // nothing.
                case "Search":
                    if (eventAction.equals("Add to Favorites - Performer")
                        || eventAction.equals(
                        "Remove from Favorites - Performer")) {
                        addDigitalDataArtist(map, jsonObject);
                    }
                    else if (eventAction.equals("Add to Favorites - Team")
                        || eventAction.equals("Remove from Favorites - Team")) {
                        addDigitalDataArtist(map, jsonObject);
                    }
                    else if (eventAction.equals("Add to Favorites - Venue") || eventAction
                        .equals(
                            "Remove from Favorites - Venue")) {
                        addDigitalDataVenue(map, jsonObject);
                    }
                    break;
            }
            // The click's data-event-action becomes the event name, and its data-event-label
            // becomes the "Google.Label" flag, under a fixed "Favorites" category.
            MPEvent event =
                new MPEvent.Builder(eventAction, MParticle.EventType.Other).info(map)
                    .addCustomFlag("Google.Category", "Favorites")
                    .addCustomFlag("Google.Label", eventLabel).build();
            MParticleTracker.logEvent(event);
            } catch (JSONException e) {
                Timber.tag("FAVORITES_WEBVIEW").i("FavoritesAnalyticsUtil " + e);
            }
        }
    }

    /**
     * Add artist details into analytics params map from webview clicks
     *
     * @param jsonObject it contains digital data values for artist
     */
    private static void addDigitalDataArtist(Map<String, String> map, JSONObject jsonObject) {
        // A key missing from the click JSON is stored as an empty string, so both artist entries
        // are always written.
        map.put(DIGITAL_DATA_ARTIST_NAME,
            jsonObject.optString(DIGITAL_DATA_ARTIST_NAME));
        map.put(DIGITAL_DATA_ARTIST_ID, jsonObject.optString(DIGITAL_DATA_ARTIST_ID));
    }

    /**
     * Add event details into analytics params map from webview clicks
     *
     * @param jsonObject it contains digital data values for event
     */
    private static void addDigitalDataEvent(Map<String, String> map, JSONObject jsonObject) {
        // Same pattern for event name and id: absent keys become empty strings.
        map.put(DIGITAL_DATA_EVENT_NAME, jsonObject.optString(DIGITAL_DATA_EVENT_NAME));
        map.put(DIGITAL_DATA_EVENT_ID, jsonObject.optString(DIGITAL_DATA_EVENT_ID));
    }


    /**
     * Add venue details into analytics params map from webview clicks
     *
     * @param jsonObject it contains digital data values for venue
     */
    private static void addDigitalDataVenue(Map<String, String> map, JSONObject jsonObject) {
        // Venue fields follow the same rule, and both keys are always written.
        map.put(DIGITAL_DATA_VENUE_NAME,
            jsonObject.optString(DIGITAL_DATA_VENUE_NAME));
        map.put(DIGITAL_DATA_VENUE_ID, jsonObject.optString(DIGITAL_DATA_VENUE_ID));
    }

    /**
     * Reads TAB_TO_SEARCH at call time, so after a "Venues Tab" click the label is "Venues -
     * Search Start - Icon"; before any tab click it uses "Performers".
     */
    public static void trackTapOnCross() {
        String searchTabValue = TAB_TO_SEARCH + " - Search Start - Icon";
        String searchEventAction = "Click";

        Map<String, String> map = MParticleTracker.getGlobalLevelDimensions();
        MPEvent event =
            new MPEvent.Builder(searchEventAction, MParticle.EventType.Other)
                .info(map)
                .addCustomFlag("Google.Category", "Favorites")
                .addCustomFlag("Google.Label", searchTabValue)
                .build();
        MParticleTracker.logEvent(event);
    }

    /**
     * Same event shape as the search-icon tap, but with the fixed label "Search Done" whatever the
     * tab.
     */
    public static void trackClickOnDone() {
        String searchTabValue = "Search Done";
        String searchEventAction = "Click";

        Map<String, String> map = MParticleTracker.getGlobalLevelDimensions();
        MPEvent event =
            new MPEvent.Builder(searchEventAction, MParticle.EventType.Other)
                .info(map)
                .addCustomFlag("Google.Category", "Favorites")
                .addCustomFlag("Google.Label", searchTabValue)
                .build();
        MParticleTracker.logEvent(event);
    }



    public static void trackFavoriteSignInSuccess() {
        trackFavoriteSignIn(SUCCESS);
    }

    public static void trackFavoriteSignInFailure() {
        trackFavoriteSignIn(FAILURE);
    }

    private static void trackFavoriteSignIn(String result) {
        UalAnalyticsDelegate.trackAction(FAVORITES,
            "Favorites - Sign in or Create Account\u00a0", result, 1);
    }
}
