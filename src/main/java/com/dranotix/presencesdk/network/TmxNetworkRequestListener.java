/*
 * Receives one request's outcome: the raw body on success, or a status and message on failure.
 */
package com.dranotix.presencesdk.network;

/**
 * Result of one SDK request: the response body, or the HTTP status (0 without a response) and a
 * message.
 */
public interface TmxNetworkRequestListener {
    void onResponse(String responseBody);

    void onError(int errorCode, String errorMessage);
}
