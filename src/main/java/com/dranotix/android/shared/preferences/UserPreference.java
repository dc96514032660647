/*
 * Keeps the user's device settings as single values in one private SharedPreferences file, read
 * and written one key at a time through static helpers. Strings, ints, longs and booleans go
 * straight into the file, while locations and the location search history are stored as Gson JSON
 * strings. Each getter supplies its own default for a missing key, so a fresh install reads empty
 * strings, -1 market ids, zero counts and the per-key boolean defaults. Writes use apply, so they
 * return before reaching disk but are seen by the next read in the same process.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.SharedToolkit;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's settings on this device: chosen market and location, location search history,
 * notification toggle, cached ticket-SDK tokens, installation id and favourites bookkeeping. Kept
 * across sign-outs. The calls without a context use the toolkit's application context.
 */
public class UserPreference {

    /**
     * Package-private, unlike the keys, so other classes in this package can open the same file by
     * name.
     */
    static final String PREFERENCE_NAME = "tm_user_preferences";

    private static final String KEY_CITY = "city";
    private static final String KEY_STATE = "state";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_MARKET = "market";
    private static final String KEY_MARKET_LOCATION = "market_location";
    private static final String KEY_CURRENT_MARKET_ID = "current_market_id";
    private static final String KEY_CURRENT_LOCATION = "current_location";
    private static final String KEY_CURRENT_LOCATION_NAME = "current_location_name";
    private static final String KEY_AUTO_LOCATION_ENABLED = "auto_location_enabled";
    private static final String KEY_LOCATION_SEARCH_HISTORY = "location_search_history";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_DEFAULT_MARKET_ID = "default_market_id";
    private static final String KEY_DEFAULT_MARKET_NAME = "default_market_name";
    private static final String KEY_DEFAULT_MARKET_NAME_ES = "default_market_name_es";
    private static final String KEY_TMX_OAUTH_TOKEN = "cached_tmx_oauth_token";
    private static final String KEY_TMX_OAUTH_REFRESH_TOKEN = "cached_tmx_oauth_refresh_token";
    private static final String KEY_TMX_OAUTH_TTL = "cached_tmx_oauth_ttl";
    private static final String KEY_EXACT_TARGET_DEVICE_ID = "exact_target_registration_device_id";
    private static final String KEY_GCM_APP_VERSION = "gcm_app_version";
    private static final String KEY_INSTALLATION_ID = "installation_id";
    private static final String KEY_LAST_MEDIA_SCRAPE = "last_media_scrape_date";
    private static final String KEY_USER_ALLOWS_MEDIA_SCRAPE = "user_allows_media_scrape";
    private static final String KEY_MASTER_TOGGLE = "master_toggle";
    private static final String KEY_USER_FAVORITES_COUNT = "user_favorites_count";
    private static final String KEY_BULK_UPLOAD_LEGACY_FAVORITES = "bulk_upload_legacy_favorites_completed";
    private static final String KEY_FAVORITE_SYNC_STARTUP = "favorite_synchronize_upon_startup";
    private static final String KEY_FAVORITE_SYNC_INSTALLATION = "favorite_synchronize_upon_installation";
    private static final String KEY_PREVIOUSLY_LAUNCHED = "previously_launched";
    private static final String KEY_STAY_SIGNED_IN = "stay_signed_in";
    private static final String KEY_DISPLAY_SIMILAR_ARTISTS = "display_similar_artists";

    /**
     * Upper bound on the location search history; updateLocationSearchHistory trims the list to
     * this size after each insert.
     */
    private static final int LOCATION_SEARCH_HISTORY_SIZE = 5;
    /** The market id read while none is stored (tracking leaves it out). */
    private static final int NO_MARKET = -1;

    private static SharedPreferences getSharedPreferences(Context context) {
        // Any Context works because the file is opened through its application context. A null
        // Context throws here, which is why some getters substitute the toolkit's context before
        // calling this.
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSharedPreferences() {
        return getSharedPreferences(SharedToolkit.getApplicationContext());
    }

    /**
     * A null value removes the key, so the matching getter falls back to its own default rather
     * than returning null.
     */
    private static void putString(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    private static LatLon getLatLon(Context context, String key) {
        String json = getSharedPreferences(context).getString(key, null);
        // A missing key gives null, not a zero LatLon. A new Gson per call keeps no state between
        // reads.
        return json == null ? null : new Gson().fromJson(json, LatLon.class);
    }

    private static void putLatLon(Context context, String key, LatLon latLon) {
        putString(context, key, latLon == null ? null : new Gson().toJson(latLon));
    }

    public static String getCity(Context context) {
        // Returns an empty string when no city is stored, including after setCity(null), since a
        // null write removes the key.
        return getSharedPreferences(context).getString(KEY_CITY, "");
    }

    public static void setCity(Context context, String city) {
        putString(context, KEY_CITY, city);
    }

    public static String getState(Context context) {
        return getSharedPreferences(context).getString(KEY_STATE, "");
    }

    public static void setState(Context context, String state) {
        putString(context, KEY_STATE, state);
    }

    public static String getCountry(Context context) {
        return getSharedPreferences(context).getString(KEY_COUNTRY, "");
    }

    public static void setCountry(Context context, String country) {
        putString(context, KEY_COUNTRY, country);
    }

    public static String getMarket(Context context) {
        return getSharedPreferences(context).getString(KEY_MARKET, "");
    }

    public static void setMarket(Context context, String market) {
        putString(context, KEY_MARKET, market);
    }

    public static LatLon getMarketLocation(Context context) {
        return getLatLon(context, KEY_MARKET_LOCATION);
    }

    public static void setMarketLocation(Context context, LatLon latLon) {
        putLatLon(context, KEY_MARKET_LOCATION, latLon);
    }

    public static int getCurrentMarketId(Context context) {
        // A null context is replaced by the toolkit's application context. With nothing stored,
        // the result is NO_MARKET (-1).
        return getSharedPreferences(context == null ? SharedToolkit.getApplicationContext() : context)
                .getInt(KEY_CURRENT_MARKET_ID, NO_MARKET);
    }

    public static void setCurrentMarketId(Context context, int marketId) {
        // Unlike the getter, this has no null fallback: the context must be non-null.
        getSharedPreferences(context).edit().putInt(KEY_CURRENT_MARKET_ID, marketId).apply();
    }

    public static LatLon getCurrentLocation(Context context) {
        return getLatLon(context, KEY_CURRENT_LOCATION);
    }

    public static void setCurrentLocation(Context context, double latitude, double longitude) {
        // Always stores a new LatLon built from the two doubles. Among the shown calls, only
        // clearGeoLocation removes it.
        putLatLon(context, KEY_CURRENT_LOCATION, new LatLon(latitude, longitude));
    }

    public static String getCurrentLocationName(Context context) {
        return getSharedPreferences(context).getString(KEY_CURRENT_LOCATION_NAME, "");
    }

    public static void setCurrentLocationName(Context context, String name) {
        putString(context, KEY_CURRENT_LOCATION_NAME, name);
    }

    /**
     * "City, State" from the stored city and state; the current location name when either is
     * missing.
     */
    public static String getLocationAbbrevString(Context context) {
        // Example: city "Austin" with state "TX" gives "Austin, TX". If the state is "" or
        // missing, the result is getCurrentLocationName instead, which is itself "" when unset.
        String city = getCity(context);
        String state = getState(context);
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(state)) {
            return getCurrentLocationName(context);
        }
        return city + ", " + state;
    }

    /**
     * Forgets the market and device locations.
     */
    public static void clearGeoLocation() {
        // Both removals share one editor and are applied together. City, state, market name and
        // the current location name are left untouched.
        getSharedPreferences().edit().remove(KEY_MARKET_LOCATION).remove(KEY_CURRENT_LOCATION).apply();
    }

    public static boolean isAutoLocationEnabled(Context context) {
        // Defaults to true, so automatic location counts as on until false is stored.
        return getSharedPreferences(context).getBoolean(KEY_AUTO_LOCATION_ENABLED, true);
    }

    public static void setAutoLocationEnabled(boolean enabled) {
        getSharedPreferences().edit().putBoolean(KEY_AUTO_LOCATION_ENABLED, enabled).apply();
    }

    /**
     * The latest searched locations, newest first, without repeats.
     */
    public static List<String> getLocationSearchHistory() {
        String json = getSharedPreferences().getString(KEY_LOCATION_SEARCH_HISTORY, null);
        // A missing key gives a new empty ArrayList rather than null, so callers can iterate
        // without a null check.
        return json == null ? new ArrayList<>() : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    public static void updateLocationSearchHistory(String cityState) {
        // The result is copied into a new ArrayList, so the edits below never depend on which list
        // type Gson returned.
        List<String> history = new ArrayList<>(getLocationSearchHistory());
        // The entry is removed first and then inserted at index 0, so a repeated search moves to
        // the top instead of appearing twice. remove compares with equals, so "Austin, TX" and
        // "austin, tx" count as different entries.
        history.remove(cityState);
        history.add(0, cityState);
        // Example: with [A, B, C, D, E] stored, searching C again gives [C, A, B, D, E] and stays
        // at five entries. Searching a new F gives [F, A, B, C, D, E], and this loop drops E.
        while (history.size() > LOCATION_SEARCH_HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        // The whole trimmed list is written back as one JSON string, replacing the previous value.
        getSharedPreferences().edit().putString(KEY_LOCATION_SEARCH_HISTORY, new Gson().toJson(history)).apply();
    }

    public static void clearLocationSearchHistory() {
        getSharedPreferences().edit().remove(KEY_LOCATION_SEARCH_HISTORY).apply();
    }

    public static void clearSearchHistory() {
        getSharedPreferences().edit().remove(KEY_SEARCH_HISTORY).apply();
    }

    public static int getDefaultMarketId(Context context) {
        // Same null-context fallback and NO_MARKET default as getCurrentMarketId, but under a
        // separate key, so the default and current markets are stored independently.
        return getSharedPreferences(context == null ? SharedToolkit.getApplicationContext() : context)
                .getInt(KEY_DEFAULT_MARKET_ID, NO_MARKET);
    }

    public static void setDefaultMarketId(Context context, int marketId) {
        getSharedPreferences(context).edit().putInt(KEY_DEFAULT_MARKET_ID, marketId).apply();
    }

    /**
     * The Spanish name in a Spanish build when one is stored.
     */
    public static String getDefaultMarketName(Context context) {
        SharedPreferences preferences = getSharedPreferences(context == null ? SharedToolkit.getApplicationContext() : context);
        // The Spanish name is read first. In a Spanish build, an empty or missing Spanish name
        // falls through to the default name, which is itself "" when unset.
        String spanishName = preferences.getString(KEY_DEFAULT_MARKET_NAME_ES, "");
        if (SharedToolkit.isSpanishBuild() && !TextUtils.isEmpty(spanishName)) {
            return spanishName;
        }
        return preferences.getString(KEY_DEFAULT_MARKET_NAME, "");
    }

    public static void setDefaultMarketName(Context context, String name) {
        putString(context, KEY_DEFAULT_MARKET_NAME, name);
    }

    public static void setDefaultMarketNameEs(Context context, String name) {
        putString(context, KEY_DEFAULT_MARKET_NAME_ES, name);
    }

    public static String getCachedTmxOauthToken(Context context) {
        // Returns null, not "", when no token is cached, so callers can tell a missing token from
        // a stored one.
        return getSharedPreferences(context).getString(KEY_TMX_OAUTH_TOKEN, null);
    }

    public static void setCachedTmxOauthToken(Context context, String token) {
        putString(context, KEY_TMX_OAUTH_TOKEN, token);
    }

    public static String getCachedTmxOauthRefreshToken(Context context) {
        return getSharedPreferences(context).getString(KEY_TMX_OAUTH_REFRESH_TOKEN, null);
    }

    public static void setCachedTmxOauthRefreshToken(Context context, String token) {
        putString(context, KEY_TMX_OAUTH_REFRESH_TOKEN, token);
    }

    public static Long getCachedTmxOauthTtl(Context context) {
        SharedPreferences preferences = getSharedPreferences(context);
        // contains separates a TTL that was never stored (null) from a stored 0, which getLong
        // alone cannot do; the 0L default is never reached for a missing key.
        return preferences.contains(KEY_TMX_OAUTH_TTL) ? preferences.getLong(KEY_TMX_OAUTH_TTL, 0L) : null;
    }

    public static void setCachedTmxOauthTtl(Context context, Long ttl) {
        // null removes the key, so the getter returns null again. A non-null Long is unboxed and
        // stored as a long.
        if (ttl == null) {
            getSharedPreferences(context).edit().remove(KEY_TMX_OAUTH_TTL).apply();
        } else {
            getSharedPreferences(context).edit().putLong(KEY_TMX_OAUTH_TTL, ttl).apply();
        }
    }

    public static String getExactTargetRegistrationDeviceId(Context context) {
        return getSharedPreferences(context).getString(KEY_EXACT_TARGET_DEVICE_ID, null);
    }

    public static void setExactTargetRegistrationDeviceId(Context context, String deviceId) {
        putString(context, KEY_EXACT_TARGET_DEVICE_ID, deviceId);
    }

    public static int getGCMAppVersion(Context context) {
        // Returns 0 when no version has been stored.
        return getSharedPreferences(context).getInt(KEY_GCM_APP_VERSION, 0);
    }

    public static void setGCMAppVersion(Context context, int appVersion) {
        getSharedPreferences(context).edit().putInt(KEY_GCM_APP_VERSION, appVersion).apply();
    }

    /**
     * Empty until ToolkitHelper.getInstallationId has made one.
     */
    public static String getInstallationId(Context context) {
        return getSharedPreferences(context).getString(KEY_INSTALLATION_ID, "");
    }

    public static void setInstallationId(Context context, String installationId) {
        putString(context, KEY_INSTALLATION_ID, installationId);
    }

    public static long getLastMediaScrappedDate(Context context) {
        // Returns 0 when nothing has been recorded. The unit is whatever setLastScrapedDate was
        // given.
        return getSharedPreferences(context).getLong(KEY_LAST_MEDIA_SCRAPE, 0L);
    }

    public static void setLastScrapedDate(Context context, long date) {
        getSharedPreferences(context).edit().putLong(KEY_LAST_MEDIA_SCRAPE, date).apply();
    }

    public static boolean userAllowsMediaScrape(Context context) {
        // Off by default: reads false until the user's choice is stored.
        return getSharedPreferences(context).getBoolean(KEY_USER_ALLOWS_MEDIA_SCRAPE, false);
    }

    public static void setUserAllowsMediaScrape(Context context, boolean allows) {
        getSharedPreferences(context).edit().putBoolean(KEY_USER_ALLOWS_MEDIA_SCRAPE, allows).apply();
    }

    public static boolean getMasterToggle(Context context) {
        // Defaults to true, so notifications read as on before any choice is made.
        // hasUserSetNotificationPref tells this default apart from a stored true.
        return getSharedPreferences(context).getBoolean(KEY_MASTER_TOGGLE, true);
    }

    public static void setMasterToggle(Context context, boolean enabled) {
        getSharedPreferences(context).edit().putBoolean(KEY_MASTER_TOGGLE, enabled).apply();
    }

    /**
     * True once the user has switched notifications on or off.
     */
    public static boolean hasUserSetNotificationPref(Context context) {
        // Only the key's presence is checked, so any setMasterToggle call makes this true, even
        // one storing false. No shown call removes the key again.
        return getSharedPreferences(context).contains(KEY_MASTER_TOGGLE);
    }

    public static int getUserFavoritesCount(Context context) {
        return getSharedPreferences(context).getInt(KEY_USER_FAVORITES_COUNT, 0);
    }

    public static void setUserFavoritesCount(Context context, int count) {
        getSharedPreferences(context).edit().putInt(KEY_USER_FAVORITES_COUNT, count).apply();
    }

    public static boolean isBulkUploadLegacyFavoritesCompleted(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_BULK_UPLOAD_LEGACY_FAVORITES, false);
    }

    public static void setBulkUploadLegacyFavoritesCompleted(Context context, boolean completed) {
        getSharedPreferences(context).edit().putBoolean(KEY_BULK_UPLOAD_LEGACY_FAVORITES, completed).apply();
    }

    public static boolean isFavoriteSynchronizeUponStartup() {
        return getSharedPreferences().getBoolean(KEY_FAVORITE_SYNC_STARTUP, false);
    }

    public static void setFavoriteSynchronizeUponStartup(boolean synchronize) {
        getSharedPreferences().edit().putBoolean(KEY_FAVORITE_SYNC_STARTUP, synchronize).apply();
    }

    public static void setFavoriteSynchronizeUponInstallation(Context context, boolean synchronize) {
        getSharedPreferences(context).edit().putBoolean(KEY_FAVORITE_SYNC_INSTALLATION, synchronize).apply();
    }

    public static boolean isPreviouslyLaunched(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_PREVIOUSLY_LAUNCHED, false);
    }

    public static void setPreviouslyLaunched(Context context, boolean launched) {
        getSharedPreferences(context).edit().putBoolean(KEY_PREVIOUSLY_LAUNCHED, launched).apply();
    }

    public static boolean isStaySignedIn(Context context) {
        // Defaults to true when nothing is stored.
        return getSharedPreferences(context).getBoolean(KEY_STAY_SIGNED_IN, true);
    }

    public static boolean displaySimilarArtists(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_DISPLAY_SIMILAR_ARTISTS, false);
    }
}
