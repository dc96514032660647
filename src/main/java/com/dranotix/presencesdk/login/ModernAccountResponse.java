/*
 * Holds the JSON body of a token exchange or refresh. Gson fills it by the SerializedName keys,
 * and ModernAccountApi's ResponseListener reads it.
 */
package com.dranotix.presencesdk.login;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

class ModernAccountResponse
{
    @SerializedName("accessToken")
    private String mAccessToken;

    @SerializedName("hmacUserId")
    private String mHmacUserId;

    @SerializedName("idToken")
    private String mIdToken;

    @SerializedName("refreshToken")
    private String mRefreshToken;

    @SerializedName("expiresAt")
    private long mExpiresAt;

    @SerializedName("doNotSell")
    private boolean mDoNotSell;

    /**
     * A key missing from the JSON leaves its field null, 0 or false; a body that Gson maps to no
     * object returns null.
     */
    static ModernAccountResponse fromJson(String json)
    {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, ModernAccountResponse.class);
    }

    String getAccessToken()
    {
        return mAccessToken;
    }

    /**
     * Returns the expiresAt value; writeAuthTokens multiplies it by 1000 and halves it, so it is
     * used as seconds.
     */
    long getExpiresIn()
    {
        return mExpiresAt;
    }

    String getRefreshToken()
    {
        return mRefreshToken;
    }

    String getHmacId()
    {
        return mHmacUserId;
    }

    String getIdToken()
    {
        return mIdToken;
    }

    boolean isDoNotSell()
    {
        return mDoNotSell;
    }
}
