/*
 * Static logging front for the SDK, writing everything under one Android log tag with the caller's
 * tag prefixed to the message. setDebugEnabled switches info and verbose output on and off, while
 * visible output goes out as a warning regardless.
 */
package com.rallelio.sdk.internal.util;

import android.util.Log;

/**
 * SDK logging. Info and verbose lines are written only while debug logging is on; visible lines
 * are always written.
 */
public final class ButtonLog {

    private static final String TAG = "ButtonSDK";
    /**
     * Volatile, so a switch made on one thread is seen by the worker threads that log.
     */
    private static volatile boolean sDebugEnabled;

    private ButtonLog() {
    }

    public static void setDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
    }

    public static void info(String tag, String message) {
        if (sDebugEnabled) {
            Log.i(TAG, tag + ": " + message);
        }
    }

    public static void infoFormat(String tag, String format, Object... args) {
        // The flag is checked before String.format, so arguments are not formatted while debug
        // logging is off.
        if (sDebugEnabled) {
            info(tag, String.format(format, args));
        }
    }

    public static void verboseFormat(String tag, String format, Object... args) {
        if (sDebugEnabled) {
            Log.v(TAG, tag + ": " + String.format(format, args));
        }
    }

    public static void visible(String message) {
        Log.w(TAG, message);
    }

    public static void visibleFormat(String format, Object... args) {
        visible(String.format(format, args));
    }
}
