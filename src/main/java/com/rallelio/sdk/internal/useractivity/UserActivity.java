/*
 * Holds one tracked user action together with its timestamp string, source token and attribute
 * map, and turns it into the JSON object that is posted and logged. The object is built by
 * toJsonObject, which writes the action's wire name, token, time and a nested attributes object.
 */
package com.rallelio.sdk.internal.useractivity;

import com.rallelio.sdk.internal.util.ButtonLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserActivity {

    /**
     * Each constant carries the name written to the action key of the JSON.
     */
    public enum Action {
        CHECKOUT_COMPLETED("checkout_completed");

        private final String name;

        Action(final String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final static String ACTION = "action";
    private final static String SOURCE_TOKEN = "source_token";
    private final static String TIME = "time";
    private static final String ATTRIBUTES = "attributes";
    private final Action action;
    private final String sourceToken;
    private final Map<String, Object> attributesMap;
    private final String time;

    public UserActivity(Action action, String time, String sourceToken, Map<String, Object> attributesMap) {
        this.action = action;
        this.time = time;
        this.sourceToken = sourceToken;
        this.attributesMap = attributesMap;
    }

    public Action getAction() {
        return action;
    }

    public String getTime() {
        return time;
    }

    public String getSourceToken() {
        return sourceToken;
    }

    public Map<String, Object> getAttributesMap() {
        return attributesMap;
    }

    /**
     * If a put throws, the failure is logged and the object is returned with only the keys written
     * before the failure, so callers always get a non-null object.
     */
    public JSONObject toJsonObject() {
        JSONObject activityJson = new JSONObject();
        try {
            activityJson.put(ACTION, action.getName());
            activityJson.put(SOURCE_TOKEN, sourceToken);
            activityJson.put(TIME, time);

            JSONObject attributesJson = new JSONObject();
            // Each attribute is copied into a separate nested object, so an empty map still yields
            // an empty attributes object rather than a missing key.
            for (Map.Entry<String, Object> entry : attributesMap.entrySet()) {
                attributesJson.put(entry.getKey(), entry.getValue());
            }
            activityJson.put(ATTRIBUTES, attributesJson);

            return activityJson;
        } catch (JSONException e) {
            ButtonLog.visible("Failed to convert UserActivity to JSONObject");
        }
        return activityJson;
    }
}
