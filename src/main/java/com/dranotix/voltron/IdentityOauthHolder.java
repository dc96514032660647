/*
 * Holds one access token, refresh token and expiry time in static fields for the whole process,
 * all guarded by the class lock. setAuthToken stores them, isTokenValid checks that a token is
 * present and not past its expiry, and clear or clearStoredTokens wipes all three.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.OauthTokenData;

/**
 * Keeps the signed-in user's OAuth tokens for the process. expiresIn is in seconds from the time
 * the token is set.
 */
public final class IdentityOauthHolder {

    private static String oauthAccessToken;
    private static String refreshToken;
    private static long expiresAtTimeMillis;

    private IdentityOauthHolder() {
    }

    public static synchronized void setAuthToken(OauthTokenData data) {
        // The one-argument form takes the refresh token from the same data. The two-argument form
        // lets a caller pass a refresh token kept from earlier.
        setAuthToken(data, data.refreshToken());
    }

    public static synchronized void setAuthToken(OauthTokenData data, String refreshToken) {
        oauthAccessToken = data.accessToken();
        IdentityOauthHolder.refreshToken = refreshToken;
        // A missing expiresIn counts as 0, so the token expires the moment it is set and
        // isTokenValid is false at once. For example, expiresIn 3600 set at time T expires at T +
        // 3,600,000 ms.
        long expiresIn = data.expiresIn() == null ? 0 : data.expiresIn();
        expiresAtTimeMillis = System.currentTimeMillis() + expiresIn * 1000;
    }

    static synchronized boolean isTokenValid() {
        return oauthAccessToken != null && System.currentTimeMillis() < expiresAtTimeMillis;
    }

    static synchronized boolean hasRefreshToken() {
        return !Voltron.isEmpty(refreshToken);
    }

    static synchronized String getOauthAccessToken() {
        return oauthAccessToken;
    }

    static synchronized String getRefreshToken() {
        return refreshToken;
    }

    static synchronized long getExpiresAtTimeMillis() {
        return expiresAtTimeMillis;
    }

    static synchronized void clear() {
        oauthAccessToken = null;
        refreshToken = null;
        expiresAtTimeMillis = 0;
    }

    static void clearStoredTokens() {
        clear();
    }
}
