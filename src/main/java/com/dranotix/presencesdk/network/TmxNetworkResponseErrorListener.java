/*
 * Turns a Volley error into the code and message of TmxNetworkRequestListener.onError. It tries
 * no-connection first, then an HTTP response, then the bare error.
 */
package com.dranotix.presencesdk.network;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

/**
 * Hands a Volley error on to a {@link TmxNetworkRequestListener}: the HTTP status and the response
 * body, or status 0 and {@link #OFFLINE_ERROR_MESSAGE} when there was no connection.
 */
public class TmxNetworkResponseErrorListener implements Response.ErrorListener {
    public static final String OFFLINE_ERROR_MESSAGE = "No network connection";

    private final TmxNetworkRequestListener mListener;

    public TmxNetworkResponseErrorListener(TmxNetworkRequestListener listener) {
        mListener = listener;
    }

    public static boolean isOfflineError(String errorMessage) {
        return OFFLINE_ERROR_MESSAGE.equals(errorMessage);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (mListener == null) {
            return;
        }
        // Checked before the response because a no-connection failure carries no status. Callers
        // tell it apart from other status-0 errors with isOfflineError.
        if (error instanceof NoConnectionError) {
            mListener.onError(0, OFFLINE_ERROR_MESSAGE);
            return;
        }
        if (error != null && error.networkResponse != null) {
            // The body is decoded as UTF-8 and becomes the message; a null body gives an empty
            // string.
            String body = error.networkResponse.data == null ? ""
                    : new String(error.networkResponse.data, StandardCharsets.UTF_8);
            mListener.onError(error.networkResponse.statusCode, body);
            return;
        }
        // Errors without a response end here, with status 0 and a message that may be null.
        mListener.onError(0, error == null ? null : error.getMessage());
    }
}
