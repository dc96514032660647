/*
 * Fetches config keys over HTTP with Volley from the keys endpoint, passing the consumer key as
 * the apikey query parameter. getApigeeKeys builds its own JsonRequest with a device-id header, a
 * user agent, a 60 second timeout and no retries, and accepts only HTTP 200 bodies.
 * checkApigeeKeys sends the same GET through TmxNetworkRequest instead. Both parse the body with
 * TmxGetApigeeResponseBody.fromJson and report an empty body, a null parse or any Volley error as
 * onError. Nothing is stored here.
 */
package com.dranotix.presencesdk.login.apigee;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.common.NetworkExtKt;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class RemoteConfigRepo implements ConfigRepo {

    private static final String TAG = "RemoteConfigRepo";
    /**
     * Milliseconds, so each attempt may take up to 60 seconds.
     */
    private static final int APIGEE_TIMEOUT_VALUE = 60000;
    /**
     * Zero retries means a single attempt per request.
     */
    private static final int APIGEE_RETRY_COUNT = 0;
    private static final String APIGEE_PATH = "/presence-sdk/keys";
    private static final String APIGEE_PATH_UK_PREPROD = "/presence-sdk-preprod/keys";
    private TmxNetworkRequestQueue requestQueue;
    private Context context;
    private String uniqueUserId;
    /**
     * Null until setConsumerKey is called; a request made before then puts apikey=null into the
     * URL.
     */
    private String consumerKey;
    private String appName;
    private String appVersion;

    public RemoteConfigRepo(Context context, TmxNetworkRequestQueue requestQueue, String uniqueId, String appName, String appVersion) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.uniqueUserId = uniqueId;
        this.appName = appName;
        this.appVersion = appVersion;
    }

    @Override
    public void setConsumerKey(String consumerKey) {
        this.consumerKey = consumerKey;
    }

    /**
     * A refresh is the same network fetch; this repo keeps no state to bypass.
     */
    @Override
    public void refreshApigeeKeys(ConfigResponseCallback configResponse) {
        getApigeeKeys(configResponse);
    }

    @Override
    public void getApigeeKeys(final ConfigResponseCallback configResponse) {
        Log.d(TAG, "getApigeeKeys() called with: callback = [" + configResponse + "]");
        // Gets the text produced by parseNetworkResponse. An empty string, or a body Gson maps to
        // null such as the JSON literal null, is reported as onError rather than onSuccess.
        Response.Listener<String> listener = response -> {
            if (TextUtils.isEmpty(response)) {
                configResponse.onError();
            } else {
                TmxGetApigeeResponseBody tmxGetApigeeResponseBody = TmxGetApigeeResponseBody.fromJson(response);
                if (tmxGetApigeeResponseBody != null) {
                    configResponse.onSuccess(tmxGetApigeeResponseBody);
                } else {
                    configResponse.onError();
                }
            }
        };
        // Any Volley failure, including timeout and non-200 status, reaches the caller as a bare
        // onError.
        Response.ErrorListener errorListener = volleyError -> {
            configResponse.onError();
        };

        // The String type parameter means parseNetworkResponse below must yield the raw body text;
        // parsing into the response object happens in the listener.
        JsonRequest<String> jsonRequest = new JsonRequest<String>(Request.Method.GET, getApigeeUrl(consumerKey), "", listener, errorListener) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                if (response == null) {
                    return Response.error(new VolleyError("Empty response"));
                }
                // Only 200 counts as success; another 2xx code such as 204 becomes a NetworkError
                // and reaches errorListener.
                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                    return Response.error(new NetworkError(response));
                }
                try {
                    // Decodes the bytes with the charset named in the response headers, or
                    // Volley's default when none is given, and keeps cache headers for the queue.
                    return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers)), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The device id header is sent only when a non-empty id was given to the
                // constructor.
                if (!TextUtils.isEmpty(uniqueUserId)) {
                    headers.put("X-Tmx-Device-Id", uniqueUserId);
                }
                NetworkExtKt.appendUserAgent(headers, context);
                return headers;
            }
        };
        // A 60 s timeout, 0 retries and backoff 0.0 give one attempt that either answers within a
        // minute or fails.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(APIGEE_TIMEOUT_VALUE, APIGEE_RETRY_COUNT, 0.0F));
        requestQueue.addNewRequest(jsonRequest);
    }

    /**
     * Unlike getApigeeKeys, this builds the request through TmxNetworkRequest, so headers and
     * parsing come from that class rather than the overrides above.
     */
    @Override
    public void checkApigeeKeys(ConfigResponseCallback configResponse) {
        Log.d(TAG, "checkApigeeKeys() called with: callback = [" + configResponse + "]");
        TmxNetworkRequest tmxNetworkRequest = new TmxNetworkRequest(context, Request.Method.GET, getApigeeUrl(consumerKey), "", false, false,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (TextUtils.isEmpty(response)) {
                            configResponse.onError();
                        } else {
                            TmxGetApigeeResponseBody tmxGetApigeeResponseBody = TmxGetApigeeResponseBody.fromJson(response);
                            if (tmxGetApigeeResponseBody != null) {
                                configResponse.onSuccess(tmxGetApigeeResponseBody);
                            } else {
                                configResponse.onError();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        configResponse.onError();
                    }
                });
        requestQueue.addNewRequest(tmxNetworkRequest);
    }

    /**
     * Picks the preprod path only when the host environment is UK and the SDK environment is
     * Preprod; every other pairing uses the standard path. Example: UK with Preprod gives base URL
     * + /presence-sdk-preprod/keys?apikey=key.
     */
    private String getApigeeUrl(String consumerKey) {
        String apigeePath = APIGEE_PATH;
        if (ConfigManager.getInstance(context).getHostEnvironment() == PresenceSDK.HostEnvironment.UK &&
                TmxGlobalConstants.getEnvironment().equals(PresenceSDK.SDKEnvironment.Preprod)) {
            apigeePath = APIGEE_PATH_UK_PREPROD;
        }
        String url = TmxGlobalConstants.TMX_BASE_URL + apigeePath;
        // The consumer key is appended as is, without URL encoding.
        return String.format("%s?apikey=%s", url, consumerKey);
    }

    @Override
    public void storeApigeeData(TmxGetApigeeResponseBody tmxGetApigeeResponseBody) {

    }
}
