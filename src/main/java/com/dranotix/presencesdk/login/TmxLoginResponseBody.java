/*
 * Holds the token-exchange JSON response, which fromJson fills through Gson by the SerializedName
 * keys rather than by field names.
 */
package com.dranotix.presencesdk.login;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * POJO representing the JSON data received in the token exchange response.<br>
 */
class TmxLoginResponseBody {
    @SerializedName("access_token")
    String mAccessToken;

    @SerializedName("refresh_token")
    String mRefreshToken;

    /**
     * Stays 0 when the key is absent, since it is a primitive long.
     */
    @SerializedName("expires_in")
    long mExpiresIn;

    @SerializedName("member_id")
    String mMemberId;

    @SerializedName("token_type")
    String mTokenType;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public long getExpiresIn() {
        return mExpiresIn;
    }

    public String getMemberId() {
        return mMemberId;
    }

    /**
     * Gson leaves missing keys null, ignores unknown keys, and returns null for empty input.
     */
    static TmxLoginResponseBody fromJson(String jsonString) {
        return new GsonBuilder().create().fromJson(jsonString, TmxLoginResponseBody.class);
    }
}
