/*
 * Holds the parsed JSON answer of a token refresh: Gson fills the three fields from the
 * access_token, refresh_token and expires_in keys, and fromJson is the only way the code here
 * builds it.
 */
package com.dranotix.presencesdk.login;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the identity service's token refresh.
 */
class IdentityLoginRefreshResponseBody {
    @SerializedName("access_token")
    String mAccessToken;
    @SerializedName("refresh_token")
    String mRefreshToken;
    @SerializedName("expires_in")
    long mExpiresIn;

    /**
     * @return the body, or null for an empty or malformed answer
     */
    static IdentityLoginRefreshResponseBody fromJson(String json) {
        try {
            // Gson returns null for an empty input, and a syntax error is caught below, so callers
            // must check for null.
            return new Gson().fromJson(json, IdentityLoginRefreshResponseBody.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    String getAccessToken() {
        return mAccessToken;
    }

    String getRefreshToken() {
        return mRefreshToken;
    }

    long getExpiresIn() {
        return mExpiresIn;
    }
}
