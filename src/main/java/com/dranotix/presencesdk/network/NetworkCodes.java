/*
 * Sorts HTTP status codes into classes; isClientError is true for 400 through 499 only.
 */
package com.dranotix.presencesdk.network;

/**
 * HTTP status classes.
 */
public final class NetworkCodes {
    private NetworkCodes() {
    }

    public static boolean isClientError(int statusCode) {
        return statusCode >= 400 && statusCode < 500;
    }
}
