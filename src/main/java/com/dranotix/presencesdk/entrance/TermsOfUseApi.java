/*
 * Sends the two terms-of-use network calls, a GET for the terms document and a POST accepting a
 * version, through a shared TmxNetworkRequestQueue. Each call wraps the caller's Consumer in a
 * TmxNetworkRequestListener and reports the outcome as a Response holding either the body or an
 * error message. The accept request adds an ARCHTICS access token header when one is stored.
 */
package com.dranotix.presencesdk.entrance;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides handling network requests for provided Terms of Use URL
 */
class TermsOfUseApi {
    private static final String TAG
            = TermsOfUseApi.class.getSimpleName();
    private static final String ACCEPT_TERMS_PATH = "/member/account/termsOfUse/accept";
    private static final String ACCEPT_TERMS_VERSION_PARAM = "version";

    private Context mContext;
    private TmxNetworkRequestQueue mRequestQueue;

    TermsOfUseApi(
            Context context,
            TmxNetworkRequestQueue requestQueue) {
        mContext = context;
        mRequestQueue = requestQueue;
    }

    /**
     * Fetches the given URL and hands the raw body to the consumer unparsed with a null error,
     * leaving parsing to the caller.
     */
    void loadTermsOfUse(String url, final Consumer<Response> consumer) {
        TmxNetworkRequestListener listener = new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String response) {
                consumer.accept(new Response(response, null));
            }

            @Override
            public void onError(int statusCode, String error) {
                // On failure the body is the empty string and the error is passed on as received,
                // so the consumer must check getError to tell the two cases apart.
                Log.e(TAG, error);
                consumer.accept(new Response("", error));
            }
        };

        TmxNetworkRequest request =
                new TmxNetworkRequest(
                        mContext,
                        Request.Method.GET,
                        url,
                        "",
                        true,
                        true,
                        new TmxNetworkResponseListener(listener),
                        new TmxNetworkResponseErrorListener(listener));

        request.setTag(RequestTag.GET_TERMS_OF_USE);
        mRequestQueue.addNewRequest(request);
    }

    /**
     * Posts acceptance of the given version; the response body is not needed, so success is
     * reported as an empty body with a null error.
     */
    void acceptTermsOfUse(
            String version,
            final Consumer<Response> consumer) {
        TmxNetworkRequestListener listener = new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String response) {
                consumer.accept(new Response("", null));
            }

            @Override
            public void onError(int statusCode, String error) {
                // A null error is replaced so the consumer always gets a non-null error on
                // failure, which is how TermsOfUseModel.acceptTermsOfUse tells failure from
                // success.
                if (error == null) {
                    error = "Unknown error";
                }

                Log.e(TAG, error);
                consumer.accept(new Response("", error));
            }
        };

        TmxNetworkRequest request =
                new TmxNetworkRequest(
                        mContext,
                        Request.Method.POST,
                        getAcceptTermsUrl(version),
                        "",
                        true,
                        true,
                        new TmxNetworkResponseListener(listener),
                        new TmxNetworkResponseErrorListener(listener)) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Starts from the headers the base request builds and creates a map when
                        // that is null, so the token can be added either way.
                        Map<String, String> headers = super.getHeaders();

                        if (null == headers) {
                            headers = new HashMap<>();
                        }

                        TMLoginApi api = TMLoginApi.getInstance(mContext);

                        // When no login API instance is available, this returns null instead of a
                        // header map.
                        if (api == null) {
                            Log.d(TAG, "Failed to create login api instance.");
                            return null;
                        }

                        String accessToken = TokenManager.getInstance(mContext)
                                .getAccessToken(TMLoginApi.BackendName.ARCHTICS);

                        // With no stored ARCHTICS token the request still goes out, only without
                        // the Access-Token-Archtics header.
                        if (!TextUtils.isEmpty(accessToken)) {
                            headers.put("Access-Token-Archtics", accessToken);
                        }

                        return headers;
                    }
                };

        request.setTag(RequestTag.ACCEPT_TERMS_OF_USE);
        mRequestQueue.addNewRequest(request);
    }

    /**
     * Joins the base URL, config segment and accept path, then adds the version as an encoded
     * query parameter; for version "3" the result ends in
     * /member/account/termsOfUse/accept?version=3, and an empty version gives ?version= with no
     * value.
     */
    private String getAcceptTermsUrl(String version) {
        String acceptUrl = TmxGlobalConstants.TMX_BASE_URL
                + TmxGlobalConstants.TMX_URL_CONFIG
                + ACCEPT_TERMS_PATH;

        Uri.Builder builder = Uri.parse(acceptUrl).buildUpon();
        builder.appendQueryParameter(ACCEPT_TERMS_VERSION_PARAM, version);
        return builder.build().toString();
    }

    /**
     * Result handed to consumers, with final fields: on success error is null, on failure response
     * is the empty string.
     */
    static class Response {
        private final String response;
        private final String error;

        Response(String response, String error) {
            this.response = response;
            this.error = error;
        }

        public String getResponse() {
            return response;
        }

        public String getError() {
            return error;
        }
    }
}
