/*
 * Gson model for an error response's alert messages, with a static parser that turns any parse
 * failure into a logged null.
 */
package com.dranotix.presencesdk.event_tickets;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.util.Log;

import java.util.List;

public class
TmxEventTicketErrorResponseBody {

    /**
     * Stays null when the JSON has no alert_messages key.
     */
    @SerializedName("alert_messages")
    List<TmxAlertMessageResponseObject> alertMessages;

    public List<TmxAlertMessageResponseObject> getAlertMessages() {
        return alertMessages;
    }

    public static final String TAG = TmxEventTicketErrorResponseBody.class.getSimpleName();

    public static TmxEventTicketErrorResponseBody fromJson(String json) {
        Gson gson = new GsonBuilder().create();
        TmxEventTicketErrorResponseBody model;

        try {
            model = gson.fromJson(json, TmxEventTicketErrorResponseBody.class);
        } catch (Exception e) {
            Log.e(TAG, "Error parsing JSON TmxEventTicketErrorResponseBody:" + json + " => " + e.getMessage());
            model = null;
        }
        return model;
    }
}
