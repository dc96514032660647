/*
 * Gson model of an error body: a top-level description and status code, plus a list of errors that
 * each carry a description, a code and the affected fields. errorFromJson parses a JSON string
 * into this model.
 */
package com.dranotix.presencesdk.common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dranotix.presencesdk.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ErrorResponse {

    private static final String TAG = ErrorResponse.class.getSimpleName();

    public static class Error {
        @SerializedName("description")
        public String description;

        @SerializedName("error_code")
        public double errorCode;

        @SerializedName("fields")
        public List<String> fields = new ArrayList<>();
    }

    public List<Error> errors = new ArrayList<>();

    @SerializedName("description")
    public String description;

    @SerializedName("status_code")
    public double statusCode;


    /**
     * Returns null for malformed JSON, and Gson also returns null for null or empty input. When
     * the JSON has no errors or fields keys, those lists keep their empty initial values.
     */
    public static ErrorResponse errorFromJson(String rs) {

        final Gson gson = new Gson();
        try {
            return gson.fromJson(rs, ErrorResponse.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "fromJson: " + e.getMessage());
        }

        return null;
    }
}
