/*
 * Turns a device UUID into an id for callers, either the plain UUID or a server-encrypted one.
 * getDeviceId stores the callback and then either answers at once with the UUID or calls
 * encryptDeviceId, which may queue a POST carrying the UUID in a header. The server's answer
 * passes through parseNetworkResponse and then the response or error listener, and ends in one
 * callback: onUUIDRetrieved with the returned encryptedId, or onFallbackToDeviceId with the UUID.
 * The callback is kept in a field shared by all calls, so it must be set before a request is
 * queued.
 */
package com.dranotix.presencesdk.device;

import android.content.Context;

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
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.LocaleHelper;
import com.dranotix.presencesdk.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class IdEncryptionRepoImpl implements IdEncryptionRepo {
    private static final String TAG = "IdEncryptionRepoImpl";
    private static final String ENCRYPTION_URL = "/device/encryption/id";

    private static final String DEVICE_ID_HEADER = "x-tmx-device-id";

    private Context mContext;
    /**
     * The id sent for encryption, and also the value returned on every fallback path.
     */
    private String mUUID;
    private Executor mExecutor;
    private TmxNetworkRequestQueue mTmxNetworkRequestQueue;
    /**
     * Replaced on each getDeviceId call, so a response goes to whichever callback was set most
     * recently, not necessarily the one passed with its request.
     */
    private Callback mCallback;

    /**
     * Receives the result: onUUIDRetrieved gets the server's encrypted id, and
     * onFallbackToDeviceId gets the unencrypted UUID whenever encryption is skipped or fails.
     */
    public interface Callback {
        void onUUIDRetrieved(String uuid);

        void onFallbackToDeviceId(String deviceId);
    }

    public IdEncryptionRepoImpl(Context context, String uuid, TmxNetworkRequestQueue tmxNetworkRequestQueue, Executor executor) {
        mContext = context;
        mUUID = uuid;
        mTmxNetworkRequestQueue = tmxNetworkRequestQueue;
        mExecutor = executor;
    }

    @Override
    public void getDeviceId(boolean shouldCipher, Callback callback) {
        // Stored before branching because the network listeners read this field later, not the
        // parameter.
        mCallback = callback;
        if (!shouldCipher) {
            callback.onFallbackToDeviceId(mUUID);
        } else {
            encryptDeviceId(mUUID);
        }
    }

    /**
     * Only outside the UK environment and the es-MX locale is a request made; in those two cases
     * the plain UUID is reported through onFallbackToDeviceId.
     */
    private void encryptDeviceId(String deviceId) {
        if (ConfigManager.getInstance(mContext).getHostEnvironment() != PresenceSDK.HostEnvironment.UK &&
                !ConfigManager.getInstance(mContext).getLocale().equalsIgnoreCase("es-MX")) {
            // The endpoint is the SDK base URL, then its config path, then the encryption path.
            String url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + ENCRYPTION_URL;

            Response.Listener<String> responseListener = response -> {
                Log.d(TAG, "onResponse() called with: response = [" + response + "]");
                if (response != null) {
                    try {
                        // A body such as {"encryptedId":"abc"} yields onUUIDRetrieved("abc"); a
                        // missing key or malformed JSON throws JSONException and falls back to the
                        // UUID.
                        JSONObject json = new JSONObject(response);
                        String encryptedId = json.getString("encryptedId");
                        mCallback.onUUIDRetrieved(encryptedId);
                    } catch (JSONException ex) {
                        mCallback.onFallbackToDeviceId(mUUID);
                    }
                } else {
                    mCallback.onFallbackToDeviceId(mUUID);
                }
            };

            Response.ErrorListener errorListener = volleyError -> {
                if (volleyError != null) {
                    if (null != volleyError && null != volleyError.networkResponse) {
                        Log.d(TAG, "onError() called with: statusCode = [" + volleyError.networkResponse.statusCode + "], error = [" + volleyError + "]");
                    }
                }
                // Any failure, with or without an HTTP response, ends in the plain UUID; the
                // status code is logged only when a response exists.
                mCallback.onFallbackToDeviceId(mUUID);
            };

            // POST with an empty string body; the UUID travels only in the device id header.
            JsonRequest<String> stringRequest = new JsonRequest<String>(Request.Method.POST,
                    url,
                    "",
                    responseListener,
                    errorListener
            ) {
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    if (response == null) {
                        return Response.error(new VolleyError("Empty response"));
                    }

                    // Only HTTP 200 counts as success; a 201 or any other status becomes a
                    // NetworkError and so reaches the error listener and the fallback.
                    switch (response.statusCode) {
                        case HttpURLConnection.HTTP_OK:
                            String jsonString;
                            try {
                                // Decodes the body with the charset named in the response headers,
                                // leaving Volley's parser to choose its default when none is
                                // given.
                                jsonString = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers));
                                return Response.success(jsonString,
                                        HttpHeaderParser.parseCacheHeaders(response));
                            } catch (UnsupportedEncodingException e) {
                                return Response.error(new ParseError(e));
                            }
                        default:
                            return Response.error(new NetworkError(response));
                    }
                }

                @Override
                public Map<String, String> getHeaders() {
                    // Built anew each time Volley asks for headers, so the locale, API key and
                    // user agent reflect the configuration at send time.
                    Map<String, String> headers = new HashMap<>();
                    headers.put(DEVICE_ID_HEADER, deviceId);
                    headers.put("Content-Type", "application/json");
                    headers.put("Accept", "application/vnd.amgr.v1.2+json");
                    headers.put("Accept-Language", LocaleHelper.getAcceptLanguageHeader());
                    headers.put("X-Tmx-Client-SDK", "Android v" + CommonUtils.getPsdkVersionString());
                    headers.put("X-API-Key", ConfigManager.getInstance(mContext).getConsumerApiKey());
                    NetworkExtKt.appendUserAgent(headers, mContext);

                    return headers;
                }
            };

            mTmxNetworkRequestQueue.addNewRequest(stringRequest);
        } else {
            mCallback.onFallbackToDeviceId(mUUID);
        }
    }
}
