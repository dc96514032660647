/*
 * Holds a user's profile fields and a nested set of tokens, as Gson reads them from an account
 * reply.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

public class UserAccountInfo {

    public static class Tokens {
        /**
         * The short keys "tm" and "tmr" are renamed to tmToken and tmrToken.
         */
        @SerializedName("tm") public String tmToken;
        @SerializedName("tmr") public String tmrToken;
        @SerializedName("accessToken") public String accessToken;
        @SerializedName("refreshToken") public String refreshToken;
        @SerializedName("fbToken") public String fbToken;
        /**
         * This field has no annotation, so its key follows the field name; as a primitive long, a
         * missing value reads as 0.
         */
        public long expires;
    }

    @SerializedName("fbUserId") public String fbUserId;
    @SerializedName("id") public String id;
    @SerializedName("email") public String email;
    @SerializedName("firstName") public String firstName;
    @SerializedName("lastName") public String lastName;
    @SerializedName("displayName") public String displayName;
    @SerializedName("pictureUrl") public String pictureUrl;
    @SerializedName("postalCode") public String postalCode;
    @SerializedName("marketId") public String marketId;
    @SerializedName("hmacId") public String hmacId;
    @SerializedName("tokens") public Tokens tokens;
}
