/*
 * Fetches the member details of one back end and stores them for later reads. newInstance builds a
 * GET request whose headers carry that back end's access token and the consumer key. The response
 * listener parses the answer, writes the matching part to its cache file and passes a MemberInfo
 * to the callback, while the error listener passes the failure text instead. Each answer reaches
 * the callback once.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.login.config.TMLoginConfiguration;
import com.dranotix.presencesdk.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The member details request of one back end, and the listeners that store its answer.
 */
class TmxAccountDetailsRequest {
    private static final String TAG = "TmxAccountDetailsRequest";
    /**
     * Same names that TMLoginApi deletes on logout, so both must stay equal.
     */
    static final String HOST_MEMBER_INFO_FILE = "host_member_info.ser";
    static final String ARCHTICS_MEMBER_INFO_FILE = "archtics_member_info.ser";

    static StringRequest newInstance(final Context context, final TMLoginConfiguration configuration,
                                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        final TMLoginApi.BackendName backendName = configuration.getBackendName();
        String url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/member/info";
        return new StringRequest(Request.Method.GET, url, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                String token = TokenManager.getInstance(context).getAccessToken(backendName);
                if (!TextUtils.isEmpty(token)) {
                    // The header name depends on the back end; with no token stored, the request
                    // goes out without one.
                    headers.put(backendName == TMLoginApi.BackendName.HOST ? "Access-Token-Host" : "Access-Token-Archtics", token);
                }
                if (!TextUtils.isEmpty(configuration.getConsumerKey())) {
                    headers.put("x-api-key", configuration.getConsumerKey());
                }
                return headers;
            }
        };
    }

    /**
     * Stores the member of the answer and hands it to the callback.
     */
    static class TmxMemberVolleyResponseListener implements Response.Listener<String> {
        private final Context mContext;
        private final TMLoginApi.BackendName mBackendName;
        private final UserInfoManager.UserInfoCompletionCallback mCallback;

        TmxMemberVolleyResponseListener(Context context, TMLoginApi.BackendName backendName,
                                        UserInfoManager.UserInfoCompletionCallback callback) {
            mContext = context;
            mBackendName = backendName;
            mCallback = callback;
        }

        @Override
        public void onResponse(String response) {
            TmxAccountDetailsResponseBody body = TmxAccountDetailsResponseBody.fromJson(response);
            TmxLoginSdkDataStore dataStore = new TmxLoginSdkDataStore(mContext);
            UserInfoManager.MemberInfo memberInfo = null;
            // Only the part for this listener's back end is used: a HOST answer holding only team
            // details still counts as missing.
            if (body != null && mBackendName == TMLoginApi.BackendName.HOST && body.mHostMemberInfo != null) {
                // Written to the cache file before the callback runs, so the stored copy is
                // already updated when the callback is called.
                dataStore.storeLatestDataToLocalFile(body.mHostMemberInfo, HOST_MEMBER_INFO_FILE);
                memberInfo = new UserInfoManager.MemberInfo(body.mHostMemberInfo);
            } else if (body != null && mBackendName == TMLoginApi.BackendName.ARCHTICS && body.mArchticsMemberInfo != null) {
                dataStore.storeLatestDataToLocalFile(body.mArchticsMemberInfo, ARCHTICS_MEMBER_INFO_FILE);
                memberInfo = new UserInfoManager.MemberInfo(body.mArchticsMemberInfo);
            }
            // A null body from fromJson also ends here as a failure.
            if (memberInfo == null) {
                Log.e(TAG, "No member in the answer for " + mBackendName);
                mCallback.onCompletion(false, "Member details missing", null);
            } else {
                mCallback.onCompletion(true, null, memberInfo);
            }
        }
    }

    static class TmxMemberVolleyErrorListener implements Response.ErrorListener {
        private final TMLoginApi.BackendName mBackendName;
        private final UserInfoManager.UserInfoCompletionCallback mCallback;

        TmxMemberVolleyErrorListener(Context context, TMLoginApi.BackendName backendName,
                                     UserInfoManager.UserInfoCompletionCallback callback) {
            mBackendName = backendName;
            mCallback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The server's error body is decoded as UTF-8 when present; otherwise, such as after a
            // timeout, the error's own text is used.
            String message = error.networkResponse != null && error.networkResponse.data != null
                    ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : error.toString();
            Log.e(TAG, "Member details of " + mBackendName + " failed: " + message);
            // Member info is null on every failure.
            mCallback.onCompletion(false, message, null);
        }
    }
}
