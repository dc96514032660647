/*
 * Packs device, member and token values into JSON strings for the universal web views, and parses
 * the JSON strings those pages send back. The parsed values feed a market location update, a
 * favorites or home tab code, a discovery id and an analytics source. Discovery ids become intents
 * for the artist, venue and event detail screens. URL hosts are matched against the in-app landing
 * domains stored in app preferences. Every method is static and reads shared state through the
 * application context from SharedToolkit.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringDef;

import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Class that has common fields and methods for Universal App.
 */

public class UniversalWebViewUtils {

    private static final String SIGNIN_SOURCE = "source";
    private static final String FAVORITES = "favorites";
    private static final String PREFERRED_DESTINATION = "preferredDestination";
    public static final String DISCOVERY_HOME = "home";
    public static final String DISCOVERY_ATTRACTION = "attractionID";
    public static final String DISCOVERY_EVENT = "eventID";
    public static final String DISCOVERY_VENUE = "venueID";

    /**
     * Source-retained string constraint, so lint limits the discoveryID argument of
     * parseDiscoveryID to these four constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({DISCOVERY_HOME, DISCOVERY_ATTRACTION, DISCOVERY_EVENT, DISCOVERY_VENUE})
    public @interface DiscoveryIDs {
    }

    /**
     * Builds a json string with information on the device.
     *
     * @return String containing device info.
     */
    public static String getJsonDeviceInfoString() {
        // Keys are added one at a time in this order, so a JSONException partway through still
        // returns the keys put before it, because the exception is only logged.
        JSONObject jsonObject = new JSONObject();
        try {
            putDeviceID(jsonObject);
            putHmac(jsonObject);
            putMemberID(jsonObject);
            putShowPushScreen(jsonObject);
            putLanguage(jsonObject);
            putDeviceType(jsonObject);
            putAccessToken(jsonObject);

        } catch (JSONException e) {
            Timber.e(e);
        }
        return jsonObject.toString();
    }

    /**
     * @return String containing granular info.
     */
    public static String getJsonSignInString() {
        // Sign-in payload with only member id, hmac, device type and access token, and no device
        // id, language or push-screen flag.
        JSONObject jsonObject = new JSONObject();
        try {
            putMemberID(jsonObject);
            putHmac(jsonObject);
            putDeviceType(jsonObject);
            putAccessToken(jsonObject);
        } catch (JSONException e) {
            Timber.e(e);
        }

        return jsonObject.toString();
    }

    /**
     * Updates the market location by the parameters of the given geolocation,
     * only when no market is assigned yet.
     *
     * @param varGeoLocation JSON String with the geolocation.
     */
    public static void updateUserLocation(String varGeoLocation) {

        Context context = SharedToolkit.getApplicationContext();
        int userMarketID = MarketLocationManager.INSTANCE.getCurrentMarketId(context);

        // -1 means no market assigned
        if (userMarketID == -1) {
            JSONObject geoLocation;
            try {
                geoLocation = new JSONObject(varGeoLocation);
                // Coordinates are read before the WiFi check, so a payload without latitude or
                // longitude is logged even when nothing would be stored.
                double lat = geoLocation.getDouble("latitude");
                double lng = geoLocation.getDouble("longitude");

                // Off WiFi the geolocation is dropped entirely and the market stays unassigned
                // until a later call.
                if (SharedToolkit.isConnectedWiFi()) {
                    MarketLocationManager.INSTANCE.setMarketLocation(context, new LatLon(lat, lng));
                    // Each setter persists on its own, so a missing marketID, marketName,
                    // countryCode or localizedLocationName throws after the earlier values are
                    // already stored.
                    MarketLocationManager.INSTANCE.setCurrentMarketId(context, geoLocation.getInt("marketID"));
                    MarketLocationManager.INSTANCE.setMarket(context, geoLocation.getString("marketName"));
                    MarketLocationManager.INSTANCE.setCountry(context, geoLocation.getString("countryCode"));
                    MarketLocationManager.INSTANCE.setCurrentLocation(context, lat, lng);
                    MarketLocationManager.INSTANCE.setCurrentLocationName(context, geoLocation.getString("localizedLocationName"));
                }
            } catch (JSONException exception) {
                Timber.e(exception);
            }
        }
    }

    /**
     * @param sourceID contains if the PreferredDestination is favorites or not.
     * @return specify the activity to either be the home tab (101) or favorites tab (100).
     */
    public static int getPreferredDestination(String sourceID) {
        // For {"preferredDestination":"favorites"} this returns 100; a missing key, any other
        // value or unparsable input gives 101.
        try {
            JSONObject jsonObject = new JSONObject(sourceID);
            if (jsonObject.has(PREFERRED_DESTINATION)
                    && FAVORITES.equals(jsonObject.getString(PREFERRED_DESTINATION))) {
                return 100;
            } else {
                return 101;
            }
        } catch (JSONException exception) {
            Timber.e(exception);
        }
        return 101;
    }

    /**
     * Returns the discovery id's value from the JSON; a missing key gives "" through optString,
     * while DISCOVERY_HOME or unparsable JSON keeps the default "home".
     */
    public static String parseDiscoveryID(String sourceID, @DiscoveryIDs String discoveryID) {
        String parsedID = DISCOVERY_HOME;
        try {
            JSONObject jsonObject = new JSONObject(sourceID);
            switch (discoveryID) {
                case DISCOVERY_ATTRACTION:
                    parsedID = jsonObject.optString(DISCOVERY_ATTRACTION);
                    break;
                case DISCOVERY_EVENT:
                    parsedID = jsonObject.optString(DISCOVERY_EVENT);
                    break;
                case DISCOVERY_VENUE:
                    parsedID = jsonObject.optString(DISCOVERY_VENUE);
                    break;
            }
        } catch (JSONException exception) {
            Timber.tag("FAVORITES_WEBVIEW").i(discoveryID + " parsing error" + exception.getMessage());
        }
        return parsedID;
    }

    /**
     * Puts the parsed id under the ARTIST_ID extra key; the venue and event builders below follow
     * the same pattern with VENUE_ID and EVENT_TAP_ID.
     */
    public static Intent createArtistIntent(Context context, String parsedID) {
        Intent intent = new Intent(context, ArtistDetailActivity.class);
        intent.putExtra("ARTIST_ID", parsedID);
        return intent;
    }

    public static Intent createVenueIntent(Context context, String parsedID) {
        Intent intent = new Intent(context, VenueDetailActivity.class);
        intent.putExtra("VENUE_ID", parsedID);
        return intent;
    }

    public static Intent createEdpIntent(Context context, String parsedID) {
        Intent intent = new Intent(context, EventDetailsPageRoutingActivity.class);
        intent.putExtra("EVENT_TAP_ID", parsedID);
        return intent;
    }

    private static void putDeviceID(JSONObject jsonObject) throws JSONException {
        // Uses the Settings.Secure ANDROID_ID value as the device id.
        jsonObject.put("deviceID", Settings.Secure.getString(SharedToolkit.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    //HmacID gets saved within json
    private static void putHmac(JSONObject jsonObject) throws JSONException {
        String hmac = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
        // An empty hmac is put as null, and org.json's put removes the key for a null value, so
        // the payload then has no hmac key at all.
        jsonObject.put("hmac", TmUtil.isEmpty(hmac) ? null : hmac);
    }

    private static void putMemberID(JSONObject jsonObject) throws JSONException {
        String memberId = MemberPreference.getTmMemberId(SharedToolkit.getApplicationContext());
        jsonObject.put("memberID", memberId);
    }

    private static void putShowPushScreen(JSONObject jsonObject) throws JSONException {
        // Always false; the key name is sent exactly as spelled here, so changing its spelling
        // changes the payload key.
        jsonObject.put("shouldShowPushNotifictaionsScreen", false);
    }

    private static void putLanguage(JSONObject jsonObject) throws JSONException {
        // Either "fr-ca" or "en-us", as decided by WebViewUtil.getCurrentLanguage.
        String language = WebViewUtil.getCurrentLanguage();
        jsonObject.put("language", language);
    }

    private static void putDeviceType(JSONObject jsonObject) throws JSONException {
        jsonObject.put("deviceType", "ANDROID");
    }

    private static void putAccessToken(JSONObject jsonObject) throws JSONException {
        String accessToken = MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext());
        // Same as hmac: an empty token leaves the accessToken key out of the JSON.
        jsonObject.put("accessToken", TmUtil.isEmpty(accessToken) ? null : accessToken);
    }

    /**
     *
     * @param sourceData This parameter contain Webview page where a user is navigating from.
     * @return String source of a webView eg {"source": "disco_splash"}
     */
    public static String getAnalyticsPrefix(String sourceData) {
        // Both a missing source key (optString gives "") and unparsable input return an empty
        // string.
        try {
            JSONObject jsonObject = new JSONObject(sourceData);
            return jsonObject.optString(SIGNIN_SOURCE);
        } catch (JSONException e) {
            Timber.e(e);
            return "";
        }
    }

    /**
     * Checks the url against the configured in-app landing domains.
     *
     * @param url the url to check
     * @return true when the url is whitelisted, false otherwise.
     */
    public static boolean isURLWhiteListed(String url) {
        if (TmUtil.isEmpty(url))
            return false;

        // A URL with no host, such as a relative path, is rejected before any domain is checked.
        String host = Uri.parse(url).getHost();
        if (TmUtil.isEmpty(host))
            return false;
        // Lowercased so that host matching ignores case; each domain is lowercased the same way in
        // isHostInDomain.
        host = host.toLowerCase(Locale.ROOT);

        // Returns true on the first configured domain that matches; an empty list rejects every
        // URL.
        List<String> domains = AppPreference.getUniversalInAppLandingDomains(SharedToolkit.getApplicationContext());

        for (String domain : domains) {
            if (isHostInDomain(host, domain))
                return true;
        }

        return false;
    }

    /**
     * Domain " .Example.com " becomes "example.com", which matches host "example.com" or
     * "m.example.com" but not "myexample.com", because a suffix match needs the leading dot.
     */
    private static boolean isHostInDomain(String host, String domain) {
        if (TmUtil.isEmpty(domain))
            return false;
        String normalized = domain.trim().toLowerCase(Locale.ROOT);
        if (normalized.startsWith("."))
            normalized = normalized.substring(1);
        if (normalized.isEmpty())
            return false;
        return host.equals(normalized) || host.endsWith("." + normalized);
    }
}
