/*
 * Helpers for the favorites web view. They map a clicked tab label to a tab index, read the page
 * state and an entity URL out of JSON messages, build JSON strings of device, member and location
 * data for the page, and turn an encoded URL into a VIEW intent. Each JSON helper swallows parse
 * errors and returns a default or a partly filled result.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class FavoritesWebViewUtils extends UniversalWebViewUtils {

    /**
     * Tab indices returned by getSelectedTab, 0 to 2 in Performers, Teams, Venues order.
     */
    public static final int PERFORMERS_TAB_ID = 0;
    public static final int TEAMS_TAB = 1;
    public static final int VENUES_TAB = 2;

    private static final String PAGE_TAG = "page";

    private static final String FAVORITES_PERFORMERS_TAB = "Performers Tab";
    private static final String FAVORITES_TEAMS_TAB = "Teams Tab";
    private static final String FAVORITES_VENUES_TAB = "Venues Tab";
    public static final String FAVORITES_ENTITY = "favorites_entity";

    public static final String FAVORITES_CATEGORY = "Favorites";

    /**
     * Source-only retention and no members, so this annotation is not kept in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavoritesTabsIDs {

    }

    public enum FavoritesPageState {
        FAVORITES,
        FAVORITES_ONE_PAGE,
        FAVORITES_ACTIVE_SEARCH
    }

    /**
     * Needs a non-null map. The "data-event-label" value must match a tab label exactly, so "Teams
     * Tab" gives 1, while a null or any other label returns defaultTabId.
     */
    public static int getSelectedTab(Map<String, String> optionsDataValues, int defaultTabId) {
        String label = optionsDataValues.get("data-event-label");
        if (label != null) {
            switch (label) {
                case FAVORITES_PERFORMERS_TAB:
                    return PERFORMERS_TAB_ID;
                case FAVORITES_TEAMS_TAB:
                    return TEAMS_TAB;
                case FAVORITES_VENUES_TAB:
                    return VENUES_TAB;
                default:
                    return defaultTabId;
            }
        }
        return defaultTabId;
    }

    /**
     * The "page" value must be an exact enum constant name such as "FAVORITES_ACTIVE_SEARCH". A
     * missing key gives "", which valueOf rejects, and catching Exception turns that, malformed
     * JSON, or an unknown name into the FAVORITES default.
     */
    public static FavoritesPageState favoritesPageType(String json) {

        FavoritesPageState response = FavoritesPageState.FAVORITES;

        try {
            JSONObject jsonObject = new JSONObject(json);

            String page = jsonObject.optString(PAGE_TAG);
            response = FavoritesPageState.valueOf(page);

        }catch (Exception exception) {
            Timber.tag("FAVORITES_WEBVIEW").i("favoritesPageType parsing error" + exception.getMessage());
        }

        return response;
    }


    /**
     * Returns "" when the JSON cannot be parsed or has no "url" key.
     */
    public static String parseFavoritesEntityUrl(String entityJson) {
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(entityJson);

            url = jsonObject.optString("url");
        }catch (JSONException e) {
            Timber.tag("FAVORITES_SEARCH_WEBVIEW").i("parsing error" + e.getMessage());
        }
        return url;
    }

    /**
     * Builds the device, member and market location JSON string
     *
     * @return String "{"deviceType":"ANDROID",
     * "deviceID": "122222",
     *
     * "hmac": null,
     * "memberID": "",
     *
     * "latitude": "123",
     * "longitude": "321",
     * "accessToken": "accessToken",
     * "language": "en-US"}"
     */
    public static String getJsonObjectString() {
        // Uses the same member preferences as getJsonSignInString, but adds the device id,
        // language and market location; an empty hmac or token is turned into null before it is
        // put.
        String deviceId;
        String hmac;
        String accessToken;
        String language;
        String memberID;

        deviceId = Settings.Secure.getString(SharedToolkit.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each preference is read twice: once for the emptiness check and once for the value.
        hmac = TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())) ? null :
                   MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
        accessToken = TmUtil.isEmpty(MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext())) ? null :
                          MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext());
        language = WebViewUtil.getCurrentLanguage();
        LatLon latLon = MarketLocationManager.INSTANCE.getMarketLocation(SharedToolkit.getApplicationContext());
        memberID = MemberPreference.getTmMemberId(SharedToolkit.getApplicationContext());

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceID", deviceId);
            jsonObject.put("hmac", hmac);
            jsonObject.put("memberID", memberID);
            jsonObject.put("language", language);
            jsonObject.put("deviceType", "ANDROID");
            jsonObject.put("accessToken", accessToken);
            // Latitude and longitude are written only when the market location is non-empty;
            // otherwise those keys are absent.
            if(!TmUtil.isEmpty(latLon)) {
                jsonObject.put("latitude", latLon.getLat());
                jsonObject.put("longitude", latLon.getLon());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getLocation() {
        // Uses the current device location, not the market location used above; a null location
        // yields "{}".
        LatLon latLon = MarketLocationManager.INSTANCE.getCurrentLocation(SharedToolkit.getApplicationContext());
        JSONObject jsonObject = new JSONObject();
        if (latLon != null) {
            try {
                jsonObject.put("latitude", latLon.getLat());
                jsonObject.put("longitude", latLon.getLon());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }
    public static Intent createIntent(String urlString) {
        Intent intent = null;
        try {
             // The string is URL-decoded as UTF-8 first, so "%2F" becomes "/" and "+" becomes a
             // space, before Uri.parse.
             intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(urlString, "UTF-8")));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * Builds the sign in JSON string without any location data
     *
     * @return object containing hmac, memberID, accessToken and deviceType
     */
    public static String getJsonSignInString() {

        JSONObject jsonObject = new JSONObject();

        try {
            // The helpers read the preferences on each call, so the string reflects the member
            // values stored at that moment.
            putMemberID(jsonObject);
            putHmac(jsonObject);
            putDeviceType(jsonObject);
            putAccessToken(jsonObject);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return jsonObject.toString();
    }

    private static void putHmac(JSONObject jsonObject) throws JSONException {
        String hmac;
        hmac = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
        // An empty stored value is replaced by null before the put; the access token below gets
        // the same treatment.
        jsonObject.put("hmac", TmUtil.isEmpty(hmac) ? null : hmac);
    }

    private static void putMemberID(JSONObject jsonObject) throws JSONException {
        jsonObject.put("memberID", MemberPreference.getTmMemberId(SharedToolkit.getApplicationContext()));
    }


    private static void putDeviceType(JSONObject jsonObject) throws JSONException {
        jsonObject.put("deviceType", "ANDROID");
    }

    private static void putAccessToken(JSONObject jsonObject) throws JSONException {
        String accessToken;
        accessToken = MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext());
        jsonObject.put("accessToken", TmUtil.isEmpty(accessToken) ? null : accessToken);
    }
}
