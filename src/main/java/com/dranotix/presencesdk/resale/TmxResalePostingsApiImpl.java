/*
 * Sends resale postings to the network: initiateResale POSTs and updateResale PUTs the caller's
 * body to the caller's URL, each as a TmxNetworkRequest added to the shared request queue. Both
 * wrap the caller's Consumer in a listener that turns success into a Response with the result and
 * error code -1, and failure into one with the message and the status code. Headers are built only
 * when the request asks for them. buildHeaders adds either the host or the Archtics token, chosen
 * by isHost, then applyCommonHeadersForMfa adds the verified device token and the host member id
 * when MFA is on. RequestParameters carries everything one call needs, and Response is what the
 * consumer receives.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.mfa.VerifiedLocalStorageApiIml;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.util.Log;

import java.util.HashMap;
import java.util.Map;

class TmxResalePostingsApiImpl implements TmxResalePostingsApi {
    private static final String TAG = TmxResalePostingsApiImpl.class.getSimpleName();
    private TmxNetworkRequestQueue mRequestQueue;
    private Context mContext;
    private UserInfoManager mUserInfoManager;
    private VerifiedLocalStorageApiIml mVerifiedLocalStorageApiIml;

    public TmxResalePostingsApiImpl(Context context,
                                    TmxNetworkRequestQueue requestQueue,
                                    VerifiedLocalStorageApiIml verifiedTokenStorageApi,
                                    UserInfoManager userInfoManager) {
        mContext = context;
        mRequestQueue = requestQueue;
        mVerifiedLocalStorageApiIml = verifiedTokenStorageApi;
        mUserInfoManager = userInfoManager;
    }

    @Override
    public void initiateResale(RequestParameters requestParameters) {
        // Both outcomes go to the caller's consumer; -1 is the error code used for success, so
        // callers can tell the cases apart by the code as well as by which string is null.
        TmxNetworkRequestListener listener = new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String result) {
                Log.d(TAG, "onResponse() called with: response = [" + result + "]");
                requestParameters.getConsumer().accept(new Response(result, null, -1));
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.d(TAG, "onError() called with: statusCode = [" + errorCode + "], error = [" + message + "]");
                requestParameters.getConsumer().accept(new Response(null, message, errorCode));
            }
        };

        // isHost is passed together with its negation, so exactly one of these two flags is set.
        final TmxNetworkRequest request = new TmxNetworkRequest(mContext,
                Request.Method.POST,
                requestParameters.url,
                requestParameters.requestBody,
                requestParameters.isHost,
                !requestParameters.isHost,
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)) {
            // The override runs when the queue asks for headers, so the device token and member id
            // are read at send time, not when initiateResale is called.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                return buildHeaders(headers, requestParameters.isHost, requestParameters.hostToken, requestParameters.archticsToken, requestParameters.isMfaEnabled);
            }
        };
        // Each backend is enabled only from whether its own token is non-empty, not from isHost;
        // when both tokens are present both are enabled, but only one token header is sent.
        request.enableArchticsRequest(!TextUtils.isEmpty(requestParameters.archticsToken));
        request.enableHostRequest(!TextUtils.isEmpty(requestParameters.hostToken));
        request.setTag(RequestTag.START_RESELL);
        mRequestQueue.addNewRequest(request);
    }

    @Override
    public void updateResale(RequestParameters requestParameters) {
        TmxNetworkRequestListener listener = new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String result) {
                Log.d(TAG, "onResponse() called with: response = [" + result + "]");
                requestParameters.getConsumer().accept(new Response(result, null, -1));
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.d(TAG, "onError() called with: statusCode = [" + errorCode + "], error = [" + message + "]");
                requestParameters.getConsumer().accept(new Response(null, message, errorCode));
            }
        };
        // The PUT uses the shorter constructor, which takes no host or Archtics flags; the
        // backends are chosen only by the enable calls below.
        final TmxNetworkRequest request = new TmxNetworkRequest(mContext,
                Request.Method.PUT,
                requestParameters.url,
                requestParameters.requestBody,
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                return buildHeaders(headers, requestParameters.isHost, requestParameters.hostToken, requestParameters.archticsToken, requestParameters.isMfaEnabled);
            }
        };
        // As in initiateResale, each backend is enabled only when its token is non-empty.
        request.enableHostRequest(!TextUtils.isEmpty(requestParameters.hostToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(requestParameters.archticsToken));
        request.setTag(RequestTag.UPDATE_RESELL_PRICE);
        mRequestQueue.addNewRequest(request);
    }

    /**
     * Starts from the base headers, or from a new map when they are null, and adds only one token
     * header. For example, isForHost true with an empty hostToken adds no token header at all,
     * even when archticsToken is set.
     */
    private Map<String, String> buildHeaders(Map<String, String> headers, boolean isForHost, String hostToken, String archticsToken, boolean isMfaEnabled) {
        if (headers == null) {
            headers = new HashMap<>();
        }

        if (isForHost) {
            if (!TextUtils.isEmpty(hostToken)) {
                headers.put("Access-Token-Host", hostToken);
            }
        } else {
            if (!TextUtils.isEmpty(archticsToken)) {
                headers.put("Access-Token-Archtics", archticsToken);
            }
        }
        applyCommonHeadersForMfa(isMfaEnabled, headers);
        return headers;
    }

    /**
     * Does nothing when MFA is off. The device token is skipped when it is empty, but the member
     * id is skipped only when it is null, so an empty id is still sent.
     */
    private void applyCommonHeadersForMfa(boolean isMfaEnabled, Map<String, String> headers) {
        if (isMfaEnabled) {
            String dvt = getDvt();
            if (!TextUtils.isEmpty(dvt)) {
                headers.put("x-tmx-dvt", dvt);
            }

            String hostMemberId = getMemberId();
            if (hostMemberId != null) {
                headers.put("x-host-member-id", hostMemberId);
            }
        }
    }

    private String getDvt() {
        return mVerifiedLocalStorageApiIml.readDvt();
    }

    /**
     * Reads the stored member info for the host backend and returns null when none is stored.
     */
    private String getMemberId() {
        UserInfoManager.MemberInfo memberInfoFromStorage = mUserInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        String hostMemberId = null;
        if (memberInfoFromStorage != null) {
            hostMemberId = memberInfoFromStorage.getLocalId();
        }
        return hostMemberId;
    }

    /**
     * Result handed to the consumer: on success response is set, error is null and errorCode is
     * -1; on failure response is null.
     */
    static class Response {
        private final int errorCode;
        private final String response;
        private final String error;

        Response(String response, String error, int errorCode) {
            this.response = response;
            this.error = error;
            this.errorCode = errorCode;
        }

        String getResponse() {
            return response;
        }

        String getError() {
            return error;
        }

        int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * Immutable inputs for one posting call. isHost selects which token header is sent, and url
     * and requestBody are sent unchanged.
     */
    static class RequestParameters {
        private final String hostToken;
        private final String archticsToken;
        private final String url;
        private final String requestBody;
        private final boolean isHost;
        private final boolean isMfaEnabled;
        private final Consumer<Response> consumer;

        public RequestParameters(String hostToken, String archticsToken, String url, String requestBody, boolean isHost, boolean isMfaEnabled, Consumer<Response> consumer) {
            this.hostToken = hostToken;
            this.archticsToken = archticsToken;
            this.url = url;
            this.requestBody = requestBody;
            this.isHost = isHost;
            this.isMfaEnabled = isMfaEnabled;
            this.consumer = consumer;
        }

        Consumer<Response> getConsumer() {
            return consumer;
        }
    }
}
