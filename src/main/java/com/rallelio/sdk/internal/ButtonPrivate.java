/*
 * Static helpers for SDK code; safelyOpenIntent starts an activity and turns a failure into a
 * logged false instead of an exception.
 */
package com.rallelio.sdk.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.rallelio.sdk.internal.util.ButtonLog;

/**
 * SDK-internal helpers.
 */
public final class ButtonPrivate {

    private ButtonPrivate() {
    }

    /**
     * Starts the intent; when nothing can handle it, logs that and returns false.
     */
    public static boolean safelyOpenIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            ButtonLog.visibleFormat("Could not open %s: %s", intent, e.getMessage());
            return false;
        }
    }
}
