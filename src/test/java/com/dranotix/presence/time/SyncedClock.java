/*
 * Marks the entry clock as synced with a zero offset and no callback, so tests behave as after a
 * successful sync without any network call.
 */
package com.dranotix.presence.time;

import android.content.Context;

import java.util.Date;

/**
 * Test helper: the entry clock as a device leaves it after a sync with the time server (here
 * this machine), so rotating codes are shown.
 */
public final class SyncedClock {

    private SyncedClock() {
    }

    public static void markSynced(Context context) {
        SecureEntryClock.getInstance(context, "localhost").onSyncComplete(0L, new Date(), null);
    }
}
