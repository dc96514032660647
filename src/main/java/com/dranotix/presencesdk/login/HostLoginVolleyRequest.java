/*
 * Builds the GET that refreshes identity tokens and the listeners that finish such a refresh for a
 * given backend. The response listener stores the new tokens, announces TOKEN_REFRESHED and
 * requests user info again. The error listener announces REFRESH_TOKEN_FAILED and then lets
 * TMLoginApi decide on a relogin. Both first tell TokenManager that the refresh for their backend
 * has finished.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;

import java.util.HashMap;
import java.util.Map;

class HostLoginVolleyRequest {

    private static final String TAG = "HostLoginVolleyRequest";
    private static final String SOCIAL_LOGIN_REFRESH_TOKEN_URL_PATH = "v1/me/refresh";
    private static final String HEADER_SORTC = "SORTC";
    private static final String HEADER_ACCEPT_VALUE = "application/json";

    static StringRequest newInstance(final String refreshToken, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Query parameters are stripped from the identity login URL before the refresh path is
        // appended.
        String baseUrl = CommonUtils.getUrlWithoutParameters(TmxGlobalConstants.IDENTITY_LOGIN_URL);
        String url = baseUrl + SOCIAL_LOGIN_REFRESH_TOKEN_URL_PATH;
        // No body is sent; the refresh token travels only in the SORTC header.
        return new StringRequest(Request.Method.GET, url, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", HEADER_ACCEPT_VALUE);
                headers.put(HEADER_SORTC, refreshToken);
                return headers;
            }
        };
    }

    static class TmxLoginVolleyResponseListener implements Response.Listener<String> {

        private final static String TAG = "TmxLoginVolleyResponseListener";

        private Context mContext;
        private TMLoginApi.BackendName mBackendName;

        TmxLoginVolleyResponseListener(Context context, TMLoginApi.BackendName backendName) {
            mContext = context;
            mBackendName = backendName;
        }

        @Override
        public void onResponse(String response) {
            // Called before any early return, so TokenManager hears that the refresh ended on
            // every outcome, including an empty body.
            TokenManager.getInstance(mContext).tokensRefreshFinished(mBackendName);
            if (TextUtils.isEmpty(response)) {
                Log.e(TAG, "oAuth server response is empty");
                TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.REFRESH_TOKEN_FAILED, mBackendName);
                return;
            }

            // A null result is reported as a refresh failure, the same as an empty body.
            IdentityLoginRefreshResponseBody tokensResponse = IdentityLoginRefreshResponseBody.fromJson(response);
            if (tokensResponse == null) {
                Log.d(TAG, "oAuth tokens response is null.");
                TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.REFRESH_TOKEN_FAILED, mBackendName);
                return;
            }

            ConfigManager configManager = ConfigManager.getInstance(mContext);
            // Expiry is now plus half the lifetime in milliseconds, in long arithmetic:
            // getExpiresIn 7200 gives now + 3,600,000 ms. Tokens are stored before TOKEN_REFRESHED
            // goes out, so listeners that read them get the new ones.
            TokenManager.getInstance(mContext).writeAuthorizationTokens(mBackendName,
                    tokensResponse.getAccessToken(),
                    tokensResponse.getRefreshToken(),
                    System.currentTimeMillis() + (tokensResponse.getExpiresIn() * 1000L / 2L),
                    configManager.getClientId(mBackendName));
            TmxLoginNotifier.getInstance().notifyLoginListeners(
                    PresenceLoginListener.Method.TOKEN_REFRESHED,
                    mBackendName,
                    tokensResponse.getAccessToken());

            // User info is fetched again for the same backend with the new token.
            UserInfoManager.getInstance(mContext).requestUserInfo(mBackendName);
        }
    }

    static class TmxLoginVolleyErrorListener implements Response.ErrorListener {

        private Context mContext;
        private TMLoginApi.BackendName mBackendName;

        TmxLoginVolleyErrorListener(Context context, TMLoginApi.BackendName backendName) {
            mContext = context;
            mBackendName = backendName;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            TokenManager.getInstance(mContext).tokensRefreshFinished(mBackendName);
            // Listeners hear REFRESH_TOKEN_FAILED before anything else is checked, even when error
            // is null.
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.REFRESH_TOKEN_FAILED, mBackendName);
            if (error == null) {
                return;
            }

            TMLoginApi loginApi = TMLoginApi.getInstance(mContext);
            // A true result ends handling here. notifyLoginFailed runs only when the result is
            // false and a login is pending.
            boolean requestsToRestart = loginApi.checkForRelogin(mBackendName, error, mContext);
            if (requestsToRestart) {
                return;
            }

            // A refresh with no login pending ends no login (as the modern accounts refresh): the
            // failure would signal every login completed, the event list reload on it and its
            // request fail and refresh again, without end.
            if (TmxLoginCounter.getInstance().isLoginIsPending()) {
                TmxLoginNotifier.getInstance().notifyLoginFailed(mContext, mBackendName, error.networkResponse);
            }
        }
    }

    /**
     * Gson mapping of a refresh error body; fields missing from the JSON stay null or 0.
     */
    static class TmxRefreshTokenExpirationResponseBody {
        /**
         * Message texts for comparison with the message field of a parsed body.
         */
        static final String REFRESH_EXPIRATION_ERROR_MESSAGE_SIMPLE = "invalid_grant";
        static final String UNAUTHORIZED_MESSAGE_SIMPLE = "Unauthorized";

        @SerializedName("type")
        String type;

        @SerializedName("statusCode")
        int statusCode;

        @SerializedName("serviceName")
        String serviceName;

        @SerializedName("errorId")
        String errorId;

        @SerializedName("message")
        String message;

        /**
         * Builds a new Gson on each call; Gson returns null for null or empty input and throws
         * JsonSyntaxException on malformed JSON.
         */
        static TmxRefreshTokenExpirationResponseBody fromJson(String json) {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(json, TmxRefreshTokenExpirationResponseBody.class);
        }
    }
}
