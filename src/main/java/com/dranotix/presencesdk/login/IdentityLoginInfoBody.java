/*
 * Gson model of an identity login result: tokens, their expiry and a nested user record, with
 * getters for the access token, refresh token and expiry.
 */
package com.dranotix.presencesdk.login;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

class IdentityLoginInfoBody {
    @SerializedName("status")
    String status;

    /**
     * Kept in the unit the server sends; getTokenExpiration returns it unchanged, or 0 when the
     * key is absent.
     */
    @SerializedName("expires")
    int expires;

    @SerializedName("tmUserId")
    String tmUserId;

    @SerializedName("tmToken")
    String tmToken;

    @SerializedName("cipher")
    String cipher;

    @SerializedName("tmRToken")
    String tmRToken;

    @SerializedName("userInfo")
    SocialUserInfo userInfo;

    public String getAccessToken() {
        return tmToken;
    }

    String getRefreshToken() {
        return tmRToken;
    }

    int getTokenExpiration() {
        return expires;
    }

    /**
     * Returns null for null or empty input; fields absent from the JSON stay null or 0.
     */
    public static IdentityLoginInfoBody fromJson(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, IdentityLoginInfoBody.class);
    }

    class SocialUserInfo {
        SocialInfoUser user;
    }

    class SocialInfoUser {
        String id;
        String hmacId;
        String firstName;
        String lastName;
        String email;
        String displayName;
        String pictureUrl;
        String postalCode;
        String marketId;
        /**
         * Unannotated fields in these nested classes are mapped by their own names, so this one
         * reads the JSON key "_links".
         */
        SocialInfoUserLinks _links;
    }

    class SocialInfoUserLinks {
        SocialInfoUserLinksEntry self;
    }

    class SocialInfoUserLinksEntry {
        String href;
    }
}
