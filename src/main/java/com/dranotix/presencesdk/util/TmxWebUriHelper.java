/*
 * Either starts the browser intent itself, or returns an intent for SimpleWebView for the caller
 * to start; both add a new-task flag when the context is no activity.
 */
package com.dranotix.presencesdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web addresses: in the device's browser, or in the SDK's own web view.
 */
public final class TmxWebUriHelper {
    private static final String TAG = "TmxWebUriHelper";

    private TmxWebUriHelper() {
    }

    public static void openWebUriExternal(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No browser to open " + url);
        }
    }

    /**
     * The intent that shows the address in the SDK's web view; the caller starts it.
     */
    public static Intent openWebUriWebView(Context context, String url) {
        Intent intent = new Intent(context, SimpleWebView.class);
        intent.putExtra(SimpleWebView.PARAM_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
