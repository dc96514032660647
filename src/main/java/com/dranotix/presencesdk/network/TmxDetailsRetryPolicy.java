/*
 * Decides, for a failed member-details request, whether Volley retries it, gives up, or waits for
 * a token refresh. On a 401 it reads which access-token header the request sent and asks
 * TokenManager to refresh that back end's token. Once the refresh succeeds, it re-queues the same
 * request object through TmxNetworkRequestQueue.
 */
package com.dranotix.presencesdk.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dranotix.presencesdk.login.PresenceSimpleLoginListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.util.Log;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Retry policy of the member details requests: 30 s, one retry. On a 401 the access token the
 * request carried is refreshed and the request is sent again; the request reads the new token
 * when it builds its headers.
 */
public final class TmxDetailsRetryPolicy extends DefaultRetryPolicy {
    private static final String TAG = "TmxDetailsRetryPolicy";

    private final Context mContext;
    private final Request<?> mRequest;

    public TmxDetailsRetryPolicy(Context context, Request<?> request) {
        // The timeout is 30000 ms with at most one retry. The backoff multiplier is 0, so the
        // retry waits the same 30 s.
        super(30 * 1000, 1, 0f);
        mContext = context;
        mRequest = request;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Counts the attempt first, so a request re-sent after a refresh that gets a 401 again
        // gives up instead of refreshing once more.
        super.retry(error);
        boolean unauthorized = error instanceof AuthFailureError
                || (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED);
        // Any other error, or a null context, returns normally, which lets Volley make its one
        // ordinary retry with unchanged headers.
        if (!unauthorized || mContext == null) {
            return;
        }
        Map<String, String> headers;
        try {
            // The headers are rebuilt from the request, so they show which back end's token it
            // actually sent. A failure here falls back to an ordinary retry.
            headers = mRequest.getHeaders();
        } catch (AuthFailureError e) {
            return;
        }
        final TMLoginApi.BackendName backend;
        // The host token wins when both headers are present. A request that sent neither token (an
        // empty token is left out) just retries.
        if (headers.containsKey("Access-Token-Host")) {
            backend = TMLoginApi.BackendName.HOST;
        } else if (headers.containsKey("Access-Token-Archtics")) {
            backend = TMLoginApi.BackendName.ARCHTICS;
        } else {
            return;
        }
        Log.d(TAG, "401 on member details, refreshing the " + backend + " token");
        TokenManager.getInstance(mContext).refreshAccessToken(backend, new PresenceSimpleLoginListener() {
            @Override
            public void onLoginSuccessful(TMLoginApi.BackendName backendName, String accessToken) {
                // The re-send happens only in this success callback. The request then rebuilds its
                // headers, now with the refreshed token.
                TmxNetworkRequestQueue.getInstance(mContext).addNewRequest(mRequest);
            }
        });
        // No retry now with the old token: the error reaches the request's listener, and the
        // request is sent again once the refresh has succeeded.
        throw error;
    }
}
