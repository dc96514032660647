/*
 * Holds an access token and a long expiry value with plain getters and setters; nothing here
 * checks or converts the expiry against the clock.
 */
package com.obrenor.app.model.exactTarget;

/**
 * An ExactTarget access token and the time (ms since epoch) it expires.
 */
public class ETAuthTokenResponse {

    private String accessToken;
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
