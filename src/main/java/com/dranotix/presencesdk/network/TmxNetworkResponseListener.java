/*
 * Passes a Volley string response through unchanged to a TmxNetworkRequestListener.
 */
package com.dranotix.presencesdk.network;

import com.android.volley.Response;

/**
 * Hands a Volley string response on to a {@link TmxNetworkRequestListener}.
 */
public class TmxNetworkResponseListener implements Response.Listener<String> {
    private final TmxNetworkRequestListener mListener;

    public TmxNetworkResponseListener(TmxNetworkRequestListener listener) {
        mListener = listener;
    }

    @Override
    public void onResponse(String response) {
        // A null listener makes this a no-op, so the response is dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
