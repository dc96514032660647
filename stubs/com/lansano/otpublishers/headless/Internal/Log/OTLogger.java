/*
 * Stand-in for the consent SDK's logger (com.lansano.otpublishers.headless.Internal.Log), which no
 * registry serves: c() logs an error line.
 */
package com.lansano.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {
    private OTLogger() {
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
