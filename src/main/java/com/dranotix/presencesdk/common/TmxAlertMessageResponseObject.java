/*
 * Gson and Serializable model of an alert message. It holds a title, a body, a list of actions
 * that each have a title and a type, and metadata holding a trigger point. fromJson parses it from
 * a JSON string.
 */
package com.dranotix.presencesdk.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dranotix.presencesdk.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TmxAlertMessageResponseObject implements Serializable {

    public class Action implements Serializable {
        /**
         * Each class fixes its own serialVersionUID, so its serialized form stays readable across
         * builds that don't change the fields.
         */
        final static long serialVersionUID = 613932842904931L;

        @SerializedName("title")
        public String actionTitle;

        @SerializedName("type")
        public String actionType;

    }

    public class Meta implements Serializable {
        final static long serialVersionUID = 613932842984381L;

        @SerializedName("trigger_point")
        public String triggerPoint;
    }

    final static long serialVersionUID = 38512842938575L;
    private static final String TAG = TmxAlertMessageResponseObject.class.getSimpleName();

    @SerializedName("actions")
    public List<Action> actions = new ArrayList<>();

    @SerializedName("title")
    public String title;

    @SerializedName("meta")
    public Meta meta;

    @SerializedName("body")
    public String body;

    /**
     * Unlike ErrorResponse.errorFromJson, malformed JSON here gives an empty object with an empty
     * actions list and null fields, not null. A null or empty string still yields null from Gson.
     */
    public static TmxAlertMessageResponseObject fromJson(String rs) {
        final Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(rs, TmxAlertMessageResponseObject.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "fromJson: " + e.getMessage());
        }

        return new TmxAlertMessageResponseObject();
    }
}
