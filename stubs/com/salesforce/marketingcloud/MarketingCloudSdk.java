/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * Holds the log level and listener; SDK parts log through log(), which forwards lines at or above
 * the level to the listener.
 */
package com.salesforce.marketingcloud;

import android.util.Log;

public final class MarketingCloudSdk {
    private static volatile int logLevel = Log.ERROR;
    private static volatile MCLogListener logListener;

    private MarketingCloudSdk() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogListener(MCLogListener listener) {
        logListener = listener;
    }

    public static void log(int level, String tag, String message, Throwable throwable) {
        MCLogListener listener = logListener;
        if (listener != null && level >= logLevel) {
            listener.out(level, tag, message, throwable);
        }
    }
}
