/*
 * Sends fan wallet events to the shared answers tracker: native adds by event id, and errors whose
 * fields are parsed from a JSON response message into JsError.
 */
package com.dranotix.mobile.android.library.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.models.JsError;

public class FanWalletAnalyticsUtil {

    public static final String NATIVE_ADD_START = "native_add_start";
    public static final String NATIVE_ADD_SUCCESS = "native_add_success";

    private static final String TAG = FanWalletAnalyticsUtil.class.getSimpleName();

    public static void trackNativeAdd(String eventId) {
        // Passes the event id on unchanged, with no validation or null check here.
        SharedToolkit.getAnswersTracker().trackFanWalletNativeAdd(eventId);
    }

    /**
     * Expects the response message to be JSON shaped like JsError; a message that is empty or
     * cannot be parsed is not tracked.
     */
    public static void trackError(String responseMsg) {

        JsError jsError;
        try {
            // Gson's JsonParseException also covers JsonSyntaxException, so malformed JSON is
            // dropped here rather than thrown to the caller.
            jsError = new Gson().fromJson(responseMsg, JsError.class);
        } catch (JsonParseException e) {
            return;
        }
        if (jsError == null) {
            return;
        }
        SharedToolkit.getAnswersTracker().trackFanWalletError(jsError.getDescriptor(), jsError.getHttpCode(), jsError.getInfo(), jsError.getSeverity());

    }

}
