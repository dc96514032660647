/*
 * Maps a JSON error response body onto a nested error object through Gson field-name annotations.
 * The object carries a numeric code, messages, the HTTP code and a list of per-field validation
 * errors.
 */
package com.dranotix.presencesdk.resale;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class TmxAddPaymentErrorResponseBody {
    @SerializedName("error")
    Error mError;

    static class Error{
        @SerializedName("code")
        int mCode;

        @SerializedName("message")
        String mMessage;

         @SerializedName("http_code")
        int mHttpCode;

        @SerializedName("severity")
         String mSeverity;

        @SerializedName("information_code")
        String mInformationCode;

        @SerializedName("unique_id")
        String mUniqueId;

        @SerializedName("user_resolution")
        String mUserResolution;

        @SerializedName("timestamp")
        String mTimeStamp;

        @SerializedName("hostname")
        String mHostName;

        /**
         * Starts empty, so the list is non-null when the JSON omits validation_errors, because
         * Gson keeps the initializer value for absent fields.
         */
        @SerializedName("validation_errors")
        List<Validation> mValidationErrors = new ArrayList<>();

        static class Validation {

            @SerializedName("field")
            String mField;

            @SerializedName("message")
            String mMessage;
        }

    }

    /**
     * Any parse failure, such as malformed JSON or a type mismatch, is swallowed and returns null,
     * so callers must check for null before reading mError.
     */
    static TmxAddPaymentErrorResponseBody fromJson(String json) {
        Gson gson = new GsonBuilder().create();
        TmxAddPaymentErrorResponseBody result = null;
        try {
            result = gson.fromJson(json, TmxAddPaymentErrorResponseBody.class);
        } catch (Exception e) {
            // unparsable body yields null
        }
        return  result;
    }

}
