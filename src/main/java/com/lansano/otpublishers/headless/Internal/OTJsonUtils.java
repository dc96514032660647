package com.lansano.otpublishers.headless.Internal;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTJsonUtils {
    public static boolean isEmptyArray(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    public static boolean isEmptyObject(JSONObject jsonObject) {
        return jsonObject == null || jsonObject.length() == 0;
    }

    /**
     * Copies the value of the property with the specified name from the source into the
     * destination as a string.
     *
     * <p>
     * If the key does not exist as a property of the source, then it will not be copied into the
     * destination.
     * </p>
     *
     * @param dest The destination JSONObject into which the name/value pair will be inserted
     * @param src The source JSON from which the name/value pair is copied
     * @param key The string representation of the desired property
     */
    public void copyValue(JSONObject dest, JSONObject src, String key) {
        // A key mapped to JSONObject.NULL still counts as present and is copied.
        if (src.has(key)) {
            try {
                // optString turns numbers, booleans and nested JSON into their string form, so
                // dest always gets a String.
                dest.put(key, src.optString(key));
            } catch (JSONException e) {
                // The failure is only logged; dest keeps whatever it had for this key.
                OTLogger.c("JSONUtils", "Error in parsing data. key = " + key + "Error message : " + e.getMessage());
            }
        }
    }
}
