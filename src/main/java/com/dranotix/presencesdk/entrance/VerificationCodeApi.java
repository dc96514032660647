/*
 * Sends the two account-link HTTP calls through the shared request queue: a GET with an empty body
 * to resend a code and a POST of a JSON body to submit one. Each request adds the stored Archtics
 * access token as the "Access-Token-Archtics" header when one exists, is tagged by kind, and
 * reports through a listener that wraps the outcome in a Response of success flag and raw error
 * string passed to the caller's consumer. A success body is ignored.
 */
package com.dranotix.presencesdk.entrance;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.util.Log;

import java.util.Map;

class VerificationCodeApi {
    private final static String TAG = "VerificationCodeApi";

    private Context mContext;
    private TmxNetworkRequestQueue mRequestQueue;

    public VerificationCodeApi(Context context, TmxNetworkRequestQueue requestQueue) {
        this.mContext = context;
        this.mRequestQueue = requestQueue;
    }

    /**
     * A success gives Response(true, null); a failure gives Response(false, error) with the
     * server's raw error text, which may be null.
     */
    void resendCode(String url, Consumer<Response> responseCallback) {
        TmxNetworkRequestListener listener = new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String response) {
                responseCallback.accept(new Response(true, null));
            }

            @Override
            public void onError(int errorCode, String error) {
                responseCallback.accept(new Response(false, error));
                // The caller is notified before logging; when the error is null a fixed message is
                // logged.
                Log.e(TAG, error == null ? "error during resending verification code" : error);
            }
        };
        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.GET, url, "",
                new TmxNetworkResponseListener(listener), new TmxNetworkResponseErrorListener(listener)) {
            // Volley asks for headers when it performs the request, so the token is read at send
            // time; an empty or null token leaves the header out.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                String token = VerificationCodeApi.this.getToken();
                if (!TextUtils.isEmpty(token)) {
                    headers.put("Access-Token-Archtics", token);
                }
                return headers;
            }
        };
        // The tag marks this request kind on the queue.
        request.setTag(RequestTag.RESEND_VERIFICATION_CODE);
        mRequestQueue.addNewRequest(request);
    }

    void submitCode(String url, String code, Consumer<Response> responseCallback) {
        TmxNetworkRequestListener listener = new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String response) {
                responseCallback.accept(new Response(true, null));
            }

            @Override
            public void onError(int errorCode, String error) {
                responseCallback.accept(new Response(false, error));
                Log.e(TAG, error == null ? "error during submitting verification code" : error);
            }
        };
        // The code is sent as one JSON property, so "123456" gives {"validation_code":"123456"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("validation_code", code);

        String jsonParams = new Gson().toJson(jsonObject);
        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.POST, url, jsonParams,
                new TmxNetworkResponseListener(listener), new TmxNetworkResponseErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                String token = VerificationCodeApi.this.getToken();
                if (!TextUtils.isEmpty(token)) {
                    headers.put("Access-Token-Archtics", token);
                }
                return headers;
            }
        };
        request.setTag(RequestTag.SUBMIT_VERIFICATION_CODE);
        mRequestQueue.addNewRequest(request);
    }

    /**
     * Immutable result; setNewError and setNullError return a new Response with the same success
     * flag instead of changing this one.
     */
    static class Response {
        private final boolean isSuccess;
        private final String error;

        Response(boolean isSuccess, String error) {
            this.isSuccess = isSuccess;
            this.error = error;
        }

        boolean isSuccess() {
            return isSuccess;
        }

        String getError() {
            return error;
        }

        Response setNewError(String msg) {
            return new Response(isSuccess, msg);
        }

        Response setNullError() {
            return new Response(isSuccess, null);
        }
    }

    /**
     * Reads the stored access token for the ARCHTICS backend; both request kinds call it.
     */
    private String getToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }
}
