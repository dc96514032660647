/*
 * Reports whether the device has a connected active network, and hands out the single Volley queue
 * that TmxNetworkRequestQueue wraps.
 */
package com.dranotix.presencesdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Connectivity check and the SDK's shared Volley queue.
 */
public final class TmxNetworkUtil {
    /**
     * Created by the first initializeRequestQueue call and kept for the life of the process.
     */
    private static RequestQueue sRequestQueue;

    private TmxNetworkUtil() {
    }

    public static boolean isDeviceConnected(Context context) {
        // A null context, a missing ConnectivityManager and no active network all read as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The one Volley queue of the SDK, started on first use.
     */
    public static synchronized RequestQueue initializeRequestQueue(Context context) {
        if (sRequestQueue == null) {
            // Volley gets only the application context. Later calls return the same queue whatever
            // context they pass.
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }
}
