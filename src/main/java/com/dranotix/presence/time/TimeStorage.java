/*
 * Stores the three longs of a TimeFreeze under separate keys in a private preferences file, and
 * rebuilds the object on each read.
 */
package com.dranotix.presence.time;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last {@link TimeFreeze} in the app's shared preferences.
 */
final class TimeStorage implements IStorage {

    private static final String PREFS_NAME = "com.dranotix.presence.time.SecureEntryClock";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_STABLE_TIME = "stable_time";
    private static final String KEY_ELAPSED_REALTIME = "elapsed_realtime";

    private final SharedPreferences preferences;

    TimeStorage(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void purgeStorage() {
        preferences.edit().clear().apply();
    }

    @Override
    public TimeFreeze getStableTime() {
        // The stable_time key marks a completed sync, so the zero defaults below are never what a
        // stored snapshot returns. After purgeStorage this yields null and hasSyncedTime turns
        // false.
        if (!preferences.contains(KEY_STABLE_TIME)) {
            return null;
        }
        return new TimeFreeze(preferences.getLong(KEY_OFFSET, 0),
                preferences.getLong(KEY_STABLE_TIME, 0),
                preferences.getLong(KEY_ELAPSED_REALTIME, 0));
    }

    @Override
    public void setStableTime(TimeFreeze timeFreeze) {
        // One editor commits all three keys together, so a read never sees a mix of two syncs.
        // apply updates memory at once and writes to disk in the background.
        preferences.edit()
                .putLong(KEY_OFFSET, timeFreeze.getOffset())
                .putLong(KEY_STABLE_TIME, timeFreeze.getStableTime())
                .putLong(KEY_ELAPSED_REALTIME, timeFreeze.getElapsedRealtime())
                .apply();
    }
}
