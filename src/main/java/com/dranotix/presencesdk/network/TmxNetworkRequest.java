/*
 * Builds the JSON requests the SDK sends to its own back ends. Volley calls getHeaders for each
 * attempt, and it reads the current host and Archtics tokens from TokenManager for whichever back
 * ends are enabled. A request re-sent after a token refresh therefore carries the new token. The
 * flags come from the constructor or the enable methods, and a change takes effect for every
 * attempt made afterwards. Responses are decoded as UTF-8 text and handed to the string listener.
 */
package com.dranotix.presencesdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.util.LocaleHelper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request of the SDK to its own back ends: a JSON body, a string response, the device's language,
 * and the access token of each back end the request is enabled for. Its retry policy refreshes those tokens on a 401
 * and sends the request again.
 */
public class TmxNetworkRequest extends JsonRequest<String> {
    private final Context mContext;
    private boolean mHostRequest;
    private boolean mArchticsRequest;

    public TmxNetworkRequest(Context context, int method, String url, String requestBody,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(context, method, url, requestBody, false, false, listener, errorListener);
    }

    public TmxNetworkRequest(Context context, int method, String url, String requestBody,
                             boolean hostRequest, boolean archticsRequest,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // An empty or null body becomes null, and JsonRequest then sends no body at all rather
        // than an empty string.
        super(method, url, TextUtils.isEmpty(requestBody) ? null : requestBody, listener, errorListener);
        // Only the application context is kept. With a null context no token headers are added,
        // and the retry policy gets null too.
        mContext = context == null ? null : context.getApplicationContext();
        mHostRequest = hostRequest;
        mArchticsRequest = archticsRequest;
        // The retry policy is built per request and holds both this request and the application
        // context.
        setRetryPolicy(new TmxRetryPolicy(mContext, this));
    }

    /** The analytics sender's form: the trailing flag enables the host back end's token. */
    public TmxNetworkRequest(Context context, int method, String url, String requestBody,
                             Response.Listener<String> listener, Response.ErrorListener errorListener,
                             boolean hostRequest) {
        this(context, method, url, requestBody, hostRequest, false, listener, errorListener);
    }

    public void enableHostRequest(boolean enable) {
        mHostRequest = enable;
    }

    public void enableArchticsRequest(boolean enable) {
        mArchticsRequest = enable;
    }

    /**
     * A new, changeable map each time: subclasses add their own headers to it.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Rebuilt on every call, so a token changed between attempts is picked up. For example,
        // with only the host flag set, the map holds Accept, Accept-Language and
        // Access-Token-Host.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Accept-Language", LocaleHelper.getAcceptLanguageHeader());
        if (mContext != null) {
            TokenManager tokenManager = TokenManager.getInstance(mContext);
            if (mHostRequest) {
                String token = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST);
                // An empty or missing token is left out rather than sent as an empty header.
                // TmxDetailsRetryPolicy then finds no token header and makes no refresh.
                if (!TextUtils.isEmpty(token)) {
                    headers.put("Access-Token-Host", token);
                }
            }
            if (mArchticsRequest) {
                String token = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS);
                if (!TextUtils.isEmpty(token)) {
                    headers.put("Access-Token-Archtics", token);
                }
            }
        }
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decoded as UTF-8 whatever charset the response names. A null body becomes an empty
        // string, never null.
        String body = response.data == null ? "" : new String(response.data, StandardCharsets.UTF_8);
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }
}
