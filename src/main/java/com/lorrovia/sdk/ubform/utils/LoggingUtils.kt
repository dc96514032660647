/*
 * Errors always reach logcat under one tag; info lines appear only while debugEnabled, which is
 * volatile so a change made on any thread is seen.
 */
package com.lorrovia.sdk.ubform.utils

import android.util.Log

/**
 * SDK logging; info lines only while debug is enabled.
 */
internal object LoggingUtils {

    private const val TAG = "LorroviaSDK"

    @Volatile
    var debugEnabled = false

    @JvmStatic
    fun logInfo(message: String) {
        if (debugEnabled) Log.i(TAG, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
