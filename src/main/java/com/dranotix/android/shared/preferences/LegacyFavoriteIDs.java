/*
 * Stores the legacy-to-new favourite id map as a single string under one key of a private file.
 * Each call replaces the previous value whole, and the string is neither parsed nor checked here.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;

/**
 * The map from legacy favourite ids to the new ones, kept as one JSON string.
 */
public class LegacyFavoriteIDs {

    private static final String PREFERENCE_NAME = "TM_LEGACY_FAVORITE_IDS";
    private static final String KEY_LEGACY_ID_BATCH = "legacy_id_batch";

    public static void setLegacyIdBatch(Context context, String json) {
        context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit().putString(KEY_LEGACY_ID_BATCH, json).apply();
    }
}
