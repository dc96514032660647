/*
 * Decides whether to open the configured web view URL. It does so when the URL differs from the
 * one last stored, or when more than five minutes have passed since the last accepted call. The
 * stored URL lives in shared preferences and outlives the process. The time of the last accepted
 * call is a static in-memory value that clearSavedState resets. On acceptance the URL is checked
 * for syntax and opened either in an external app or in an in-app web view, as the configuration's
 * launch method says.
 */
package com.dranotix.presencesdk.customui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.config.TMLoginConfiguration;
import com.dranotix.presencesdk.util.GameDayHelper;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.TmxWebUriHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

public class TmxWebURLHelper {
    private static final String TAG = TmxWebURLHelper.class.getSimpleName();
    private static final String WEB_URL_EXTERNAL = "external";
    private static final String WEB_URL_INTERNAL = "internal";
    private static final String WEB_URL_PREFS = "presence_sdk_WebURLPrefStorage";
    private static final String PREF_LAST_WEB_URL_SHOW = "web_url_last_show";
    /**
     * Set the limit for opening web url.
     */
    private static final long limit = 5 * 60 * 1000;

    /**
     * Zero means nothing has been accepted since process start or since clearSavedState.
     */
    private static AtomicLong lastTime = new AtomicLong(0L);

    public static void checkIfShowWebURL(final Context context) {
        TMLoginConfiguration configuration = ConfigManager.getInstance(context).getLoginConfiguration(TMLoginApi.BackendName.HOST);
        if (configuration == null) {
            Log.e(TAG, "Configuration is not available. Maybe retrieving cached configuraiton failed.");
            return;
        }
        String webViewURL = configuration.getWebViewURL();
        // updateWebURL runs before the time check and is not short-circuited, so the stored URL is
        // refreshed on every call that has a configuration.
        boolean changed = updateWebURL(context, webViewURL);
        boolean passed = isTimePassToShow();
        boolean accept =  passed || changed;
        if (accept) {
            // The timestamp is recorded before the launch checks, so a call that then finds no
            // launch method or an unparsable URL still starts a new five-minute window.
            lastTime.set(System.currentTimeMillis());
            // Nothing opens without a launch method and a non-empty web view URL.
            if (configuration.getLaunchURL() == null || TextUtils.isEmpty(webViewURL)) return;
            if (!checkURL(webViewURL)) return;
            // The launch method text is matched against "external" and "internal"; null was
            // excluded above, and any other value only logs.
            switch (configuration.getLaunchURL()) {
                case WEB_URL_EXTERNAL:
                    TmxWebUriHelper.openWebUriExternal(context, webViewURL);
                    GameDayHelper.setGameDayFlowInForeground();
                    break;
                case WEB_URL_INTERNAL:
                    context.startActivity(TmxWebUriHelper.openWebUriWebView(context, webViewURL));
                    GameDayHelper.setGameDayFlowInForeground();
                    break;
                default:
                    Log.e(TAG, "Web URL launch method unknown");
                    break;
            }
        }
    }

    private static boolean checkURL(String url) {
        try {
            // Only parsing happens here; a string with a known protocol passes without any network
            // access.
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            Log.e(TAG, "apigee web url is invalid.");
        }
        return false;
    }

    public static void clearSavedState() {
        lastTime.set(0L);
    }

    private static boolean isTimePassToShow() {
        long currentTime = System.currentTimeMillis();
        long millis = lastTime.get();
        // Example: last accepted at 1000000 ms and now 1300001 ms gives 300001, which exceeds the
        // limit; a gap of exactly 300000 does not.
        return millis == 0L || (currentTime - millis) > limit;
    }

    private static boolean updateWebURL(Context context, String webURL) {
        boolean result = false;
        SharedPreferences prefs = context.getSharedPreferences(WEB_URL_PREFS, Context.MODE_PRIVATE);
        String lastShownUrl = prefs.getString(PREF_LAST_WEB_URL_SHOW, "");
        // Example: with "a" stored, passing "b" stores "b" and returns true; a following call with
        // "b" returns false.
        if (TextUtils.isEmpty(lastShownUrl) ||
                !TextUtils.equals(lastShownUrl, webURL)) {
            prefs.edit().putString(PREF_LAST_WEB_URL_SHOW, webURL).apply();
            result = true;
        }
        return result;
    }
}
