/*
 * Reads a JSON error reply with Gson into the list of alert messages found under the
 * alert_messages key.
 */
package com.dranotix.presencesdk.eventlist;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.util.Log;

import java.util.List;

public class TmxEventListErrorResponseBody {

    private static final String TAG = TmxEventListErrorResponseBody.class.getName();

    @SerializedName("alert_messages")
    List<TmxAlertMessageResponseObject> alertMessages;

    List<TmxAlertMessageResponseObject> getAlertMessages() {
        return  alertMessages;
    }

    /**
     * Any parse exception is caught and logged with the raw JSON, and null is returned, so callers
     * must handle null; Gson also yields null for null input.
     */
    static TmxEventListErrorResponseBody fromJson(String json) {
        TmxEventListErrorResponseBody parsed = null;
        Gson googlieGson = new GsonBuilder().create();
        try {
            parsed = googlieGson.fromJson(json, TmxEventListErrorResponseBody.class);
        } catch (Exception e) {
            Log.e(TAG, "Exception parsing error response:" + json);
        }
        return parsed;
    }
}
