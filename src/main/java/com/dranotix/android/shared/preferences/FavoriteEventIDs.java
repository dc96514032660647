/*
 * Gives access to the event favourites by passing each call to FavoriteIDsStore. The methods use
 * whatever file name the caller supplies, not PREFERENCE_NAME. getPreferenceName() is how a caller
 * reaches the event file; any other name reaches another file.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The favourite events: key = the event's id, value = its favourite id.
 */
public class FavoriteEventIDs {

    private static final String PREFERENCE_NAME = "TM_FAVORITE_EVENT_IDS";

    public static String getPreferenceName() {
        return PREFERENCE_NAME;
    }

    public static SharedPreferences getSharedPreferences(Context context, String preferenceName) {
        return FavoriteIDsStore.getSharedPreferences(context, preferenceName);
    }

    public static void insertFavoriteIDs(Context context, JSONObject ids, String preferenceName) {
        FavoriteIDsStore.insert(context, ids, preferenceName);
    }

    public static void deleteFavoriteIDs(Context context, String favoriteId, String preferenceName) {
        FavoriteIDsStore.delete(context, favoriteId, preferenceName);
    }
}
