/*
 * Handles a failed network request under a fixed retry budget, and on an authorization failure
 * refreshes the backend access tokens and puts the request back on the queue. Volley calls retry
 * after each failed attempt, and the default policy decides first whether any attempt remains. The
 * refresh path reads the failed request's headers to choose which backends (host, archtics or
 * both) to refresh. It counts pending refreshes in an atomic counter. The request is queued again
 * only after every counted refresh has reported success.
 */
package com.dranotix.presencesdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.dranotix.presencesdk.common.ErrorResponse;
import com.dranotix.presencesdk.login.PresenceSimpleLoginListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.util.Log;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class TmxRetryPolicy extends DefaultRetryPolicy {
    private static final String TAG = TmxRetryPolicy.class.getSimpleName();

    /**
     * A multiplier of 0 keeps the timeout at 30000 ms on every attempt instead of growing it.
     */
    private static final float DEFAULT_TMX_BACKOFF_MULTIPLIER = 0f;
    /**
     * With one retry allowed, the default policy lets the first failure through and throws on the
     * second.
     */
    private static final int DEFAULT_TMX_MAX_RETRIES = 1;
    private static final int DEFAULT_TMX_TIMEOUT_MS = 30 * 1000;
    private TmxNetworkRequestQueue mRequestQueue;
    /**
     * Number of token refreshes still pending for this request; it rises before each refresh call
     * and falls on each success.
     */
    private AtomicInteger mNumOfTokenToRefresh = new AtomicInteger();

    private TmxNetworkRequest mRequest;
    private Context mContext;


    TmxRetryPolicy(Context context, TmxNetworkRequest request) {
        super(DEFAULT_TMX_TIMEOUT_MS, DEFAULT_TMX_MAX_RETRIES, DEFAULT_TMX_BACKOFF_MULTIPLIER);
        mContext = context;
        mRequest = request;
    }

    /**
     * Applies the default retry handling and, on an authorization failure, refreshes the
     * access tokens and queues the failed request again.
     *
     * @param error The error of the last attempt.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        // The default handling counts the attempt and rethrows the error once the budget is spent,
        // so the refresh logic below runs only while an attempt remains.
        super.retry(error);
        Log.e("FederatedLoginAPI", "RETRY Policy: check for Auth fail and retry refresh Token:" +
                (error.networkResponse == null ? "NULL" : new String(error.networkResponse.data)));

        // A 401 response and an AuthFailureError both take the refresh path; any other error gets
        // only the default handling.
        if ((error.networkResponse != null &&
                error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) ||
                error instanceof AuthFailureError) {

            if (mRequest.getTag() == RequestTag.LOAD_INVITES) {
                // invite loading is not retried with a refreshed token
                return;
            }

            if (mRequest.getTag() == RequestTag.GET_TRANSFER_INFO
                    || mRequest.getTag() == RequestTag.GET_RESELL_INFO) {
                // The cause message is parsed as a JSON error body, so a missing cause or message
                // skips this check and the refresh goes ahead.
                if (error.getCause() != null && error.getCause().getMessage() != null) {
                    // check if the backend reports error code 32 (posting is disabled) or 33 (transfer is disabled)

                    ErrorResponse errorResponse = ErrorResponse.errorFromJson(error.getCause().getMessage());

                    if (errorResponse != null && errorResponse.errors != null) {
                        for (ErrorResponse.Error errorItem : errorResponse.errors) {
                            // Codes 32 and 33 stop the refresh, because the error is not about the
                            // token.
                            if (errorItem.errorCode == 32.0 ||
                                    errorItem.errorCode == 33.0) {
                                // we should not try refresh token now, it seems posting or transfer is disabled on server
                                Log.e(TAG, "it seems posting or transfer is disabled on server. We should not retry, so skip retrying. " +
                                        "Error:" +
                                        errorItem.description);
                                return;
                            }
                        }
                    }
                }
            }

            if (mContext == null) {
                Log.e(TAG, "Activity context is null.");
                return;
            }

            Log.d(TAG, "Retry policy:: error 401 detected -> refresh token and retry");

            // Can throw AuthFailureError, which is a VolleyError and so leaves retry through its
            // throws clause.
            Map<String, String> currentHeaders = mRequest.getHeaders();
            final TokenManager mgr = TokenManager.getInstance(mContext);

            // One listener serves both refresh calls, so the counter is shared between the host
            // and archtics callbacks.
            PresenceSimpleLoginListener listener = new PresenceSimpleLoginListener() {
                @Override
                public void onLoginSuccessful(TMLoginApi.BackendName backend, String newToken) {
                    Log.d(TAG, "RetryPolicy:: refresh token SUCCEED, repeateing failed request");

                    Map<String, String> headers = null;
                    try {
                        // Headers are read again after the refresh, and an empty map stands in if
                        // reading them fails.
                        headers = mRequest.getHeaders();
                    } catch (AuthFailureError e) {
                        Log.e(TAG, "Failed to get headers from request. Error : " + e.getLocalizedMessage());
                        headers = new HashMap<>();
                    }
                    if (mContext == null) {
                        Log.e(TAG, "Activity context is null.");
                        return;
                    }

                    final TokenManager mgr = TokenManager.getInstance(mContext);
                    // Only the header of the backend whose refresh just succeeded is written.
                    if (TMLoginApi.BackendName.ARCHTICS == backend) {
                        headers.put("Access-Token-Archtics",
                                mgr.getAccessToken(TMLoginApi.BackendName.ARCHTICS));
                    } else if (TMLoginApi.BackendName.HOST == backend) {
                        headers.put("Access-Token-Host",
                                mgr.getAccessToken(TMLoginApi.BackendName.HOST));
                    }

                    // Example: both token headers present gives a count of 2, the first success
                    // leaves 1 and does nothing, and the second reaches 0 and queues the request.
                    // A failed refresh does not decrement, so in that case the request is not
                    // queued again.
                    int currentNumOfToken = mNumOfTokenToRefresh.decrementAndGet();
                    if (currentNumOfToken == 0) { // in case there were more than one access token to be refreshed before request
                        // wait for all refresh token callbacks and add request to queue again when everything is ready
                        if (mRequestQueue == null) {
                            mRequestQueue = TmxNetworkRequestQueue.getInstance(mContext);
                        }
                        mRequestQueue.addNewRequest(mRequest);
                    }
                }

                @Override
                public void onLoginFailed(TMLoginApi.BackendName backend, String newToken) {
                    Log.d(TAG, String.format("Failed to refresh access token for %s", backend.toString()));
                }
            };

            //refresh the access token and repeat the failed request again
            Log.d(TAG, "Retry policy:: Sending RefreshToken request");
            // A backend is refreshed only if the failed request carried its header and a non-empty
            // token is stored for it. If neither holds, the count stays 0 and nothing is queued.
            if (currentHeaders.containsKey("Access-Token-Host")) {
                // refresh only when a host token is stored
                if (!TextUtils.isEmpty(TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST))) {
                    // The count is raised before the refresh call, so this refresh's own callback
                    // sees itself counted.
                    mNumOfTokenToRefresh.getAndIncrement();
                    mgr.refreshAccessToken(TMLoginApi.BackendName.HOST, listener);
                }
            }
            if (currentHeaders.containsKey("Access-Token-Archtics")) {
                // refresh only when an archtics token is stored
                if (!TextUtils.isEmpty(TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS))) {
                    mNumOfTokenToRefresh.getAndIncrement();
                    mgr.refreshAccessToken(TMLoginApi.BackendName.ARCHTICS, listener);
                }
            }
        }
    }
}
