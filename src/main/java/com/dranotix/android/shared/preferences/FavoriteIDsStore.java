/*
 * Shared helper behind the artist, event and venue favourite classes, which supply the file name
 * on every call; it keeps no state of its own.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The favourite ids of one kind, each in its own SharedPreferences file: key = the entity's id,
 * value = its favourite id.
 */
final class FavoriteIDsStore {

    private FavoriteIDsStore() {
    }

    static SharedPreferences getSharedPreferences(Context context, String preferenceName) {
        return context.getApplicationContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Copies every top-level key of ids into the file in one apply(), overwriting keys already
     * present and leaving the others untouched. optString turns non-string values into text, so
     * {"a1": 42} is stored as "42". An empty object writes nothing.
     */
    static void insert(Context context, JSONObject ids, String preferenceName) {
        SharedPreferences.Editor editor = getSharedPreferences(context, preferenceName).edit();
        Iterator<String> keys = ids.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            editor.putString(key, ids.optString(key));
        }
        editor.apply();
    }

    static void delete(Context context, String favoriteId, String preferenceName) {
        // Removes the entry whose key equals the given string; an unknown key changes nothing.
        getSharedPreferences(context, preferenceName).edit().remove(favoriteId).apply();
    }
}
