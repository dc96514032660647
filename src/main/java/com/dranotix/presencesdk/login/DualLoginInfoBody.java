/*
 * Gson model of a dual login response that holds separate auth blocks for the Archtics and host
 * backends. Each getter selects a block by backend name. It returns an empty string, zero or false
 * when that block is missing or the backend is neither of the two, so a missing block never yields
 * null. A field inside a present block can still be null or zero if the JSON omits it.
 */
package com.dranotix.presencesdk.login;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

class DualLoginInfoBody {

    class AuthInfoBody {

        @SerializedName("accessToken")
        String accessToken;
        /**
         * The JSON key accessTokenTTL fills expires; a missing key leaves it at 0.
         */
        @SerializedName("accessTokenTTL")
        int expires;
        @SerializedName("refreshToken")
        String refreshToken;
        @SerializedName("hmacId")
        String hmacId;
        @SerializedName("doNotSell")
        boolean doNotSell;
    }

    @SerializedName("archticsAuth")
    private AuthInfoBody archticsAuth;
    @SerializedName("hostAuth")
    private AuthInfoBody hostAuth;

    public String getAccessToken(TMLoginApi.BackendName backendName) {
        if (backendName == TMLoginApi.BackendName.HOST) {
            if (hostAuth == null) {
                return "";
            } else {
                return hostAuth.accessToken;
            }
        } else if (backendName == TMLoginApi.BackendName.ARCHTICS) {
            if (archticsAuth == null) {
                return "";
            } else {
                return archticsAuth.accessToken;
            }
        } else {
            return "";
        }
    }

    String getRefreshToken(TMLoginApi.BackendName backendName) {
        if (backendName == TMLoginApi.BackendName.HOST) {
            if (hostAuth == null) {
                return "";
            } else {
                return hostAuth.refreshToken;
            }
        } else if (backendName == TMLoginApi.BackendName.ARCHTICS) {
            if (archticsAuth == null) {
                return "";
            } else {
                return archticsAuth.refreshToken;
            }
        } else {
            return "";
        }
    }

    /**
     * Returns the TTL exactly as sent, with 0 for a missing block or an unknown backend.
     */
    int getTokenExpiration(TMLoginApi.BackendName backendName) {
        if (backendName == TMLoginApi.BackendName.HOST) {
            if (hostAuth == null) {
                return 0;
            } else {
                return hostAuth.expires;
            }
        } else if (backendName == TMLoginApi.BackendName.ARCHTICS) {
            if (archticsAuth == null) {
                return 0;
            } else {
                return archticsAuth.expires;
            }
        } else {
            return 0;
        }
    }

    /**
     * Only the host block's hmacId is ever read.
     */
    String getHmacId(TMLoginApi.BackendName backendName) {
        if (backendName == TMLoginApi.BackendName.HOST) {
            if (hostAuth == null) {
                return "";
            } else {
                return hostAuth.hmacId;
            }
        } else if (backendName == TMLoginApi.BackendName.ARCHTICS) {
            // ARCHTICS always gets an empty string here, even if its block contains an hmacId.
            return "";
        } else {
            return "";
        }
    }

    boolean getDoNotSell(TMLoginApi.BackendName backendName) {
        if (backendName == TMLoginApi.BackendName.HOST) {
            if (hostAuth == null) {
                return false;
            } else {
                return hostAuth.doNotSell;
            }
        } else if (backendName == TMLoginApi.BackendName.ARCHTICS) {
            if (archticsAuth == null) {
                return false;
            } else {
                return archticsAuth.doNotSell;
            }
        } else {
            return false;
        }
    }

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON,
     * so callers may receive null.
     */
    public static DualLoginInfoBody fromJson(String json) {
        Gson gson = new GsonBuilder().create();

        return gson.fromJson(json, DualLoginInfoBody.class);
    }
}
