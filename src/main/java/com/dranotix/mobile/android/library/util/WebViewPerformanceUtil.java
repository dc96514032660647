/*
 * Measures web view load times and reports them to the log and to analytics.
 */
package com.dranotix.mobile.android.library.util;

import android.util.Log;

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;

import java.util.Calendar;

public class WebViewPerformanceUtil {

    private final static String TAG = "WebViewPerformanceUtil";

    public static final String DISCO_HOME_LABEL = "Disco Webview - Home";
    public static final String CCP_CHECKOUT_LABEL = "Checkout Webview";
    public static final String CCP_EDP_LABEL = "EDP Webview";

    public static long getCurrentTime() {
        // Wall-clock time in epoch milliseconds; callers subtract two readings to get loadingTime.
        return Calendar.getInstance().getTime().getTime();
    }

    public static void trackWebViewLoadingTime(String label, long loadingTime) {
        Log.i(TAG, label + " loading time:" + loadingTime);
        // Sent as an analytics action with category "Performance", the screen label, "Load Time",
        // the millisecond value and a fixed 1.
        UalAnalyticsDelegate.trackAction("Performance", label, "Load Time", loadingTime, 1);
    }

}
