/*
 * Talks to the account backend for three operations. exchangeTokens builds a POST to the exchange
 * path and queues it at once, while createLogoutRequest and createRefreshRequest only build POST
 * requests that the caller must add to a queue with its own listeners. Every request sends a small
 * JSON body and gets its headers from getHeadersMap, which adds client, placement and integrator
 * ids for HOST or ARCHTICS before the common headers. Each request treats only HTTP 200 as success
 * and turns any other status into a NetworkError. The two listener classes branch on RequestType,
 * store tokens through TokenManager and a SharedPreferences flag, and report through an optional
 * Consumer<Boolean> and TmxLoginNotifier.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.JsonObject;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.common.NetworkExtKt;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DeviceIdUtils;
import com.dranotix.presencesdk.util.LocaleHelper;
import com.dranotix.presencesdk.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class ModernAccountApi
{
    private static final String TAG = ModernAccountApi.class.getSimpleName();

    /**
     * JSON body keys and URL paths; each path is appended to TMX_BASE_URL plus TMX_URL_CONFIG, so
     * the exchange request posts to that prefix followed by /accounts/exchange.
     */
    private static final String MODERN_LOGIN_BODY_PARAM_CODE = "authorizationCode";
    private static final String MODERN_LOGIN_BODY_PARAM_ACCESS_TOKEN = "accessToken";
    private static final String MODERN_LOGIN_BODY_PARAM_REDIRECT_URI = "redirectUri";
    private static final String HEADER_ACCEPT_VALUE = "application/json";

    private static final String MODERN_LOGIN_URL_PATH = "/accounts/exchange";
    private static final String MODERN_ACCOUNT_BODY_PARAM_REFRESH_TOKEN = "refreshToken";
    private static final String MODERN_ACCOUNT_URL_REFRESH = "/accounts/refresh";
    private static final String MODERN_ACCOUNT_URL_LOGOUT = "/accounts/signout";

    /**
     * Header names filled per backend by getHeadersForSpecificBackend, plus x-tmx-service, which
     * getHeadersMap sets on every request.
     */
    private static final String TMX_CLIENT_ID = "x-tmx-client-id";
    private static final String TMX_PLACEMENT_ID = "x-tmx-placement-id";
    private static final String TMX_INTEGRATOR_ID = "x-tmx-integrator-id";
    private static final String TMX_SERVICE = "x-tmx-service";

    /**
     * Name of the SharedPreferences file and its boolean key; ResponseListener writes true after a
     * stored LOGIN or REFRESH and false after a LOGOUT.
     */
    public static final String MA_PREFERENCE = "MA_PREFERENCE";
    public static final String TOKEN_IS_FROM_MA = "TOKEN_IS_FROM_MA";

    /**
     * Selects the branch each listener takes; ErrorListener handles only LOGIN and REFRESH,
     * ResponseListener all three.
     */
    public enum RequestType
    {
        LOGIN,
        LOGOUT,
        REFRESH
    }

    /**
     * Private constructor: every member is static or a nested class, so no instance is needed.
     */
    private ModernAccountApi()
    {
    }

    /**
     * Exchanges an authorization code for tokens: posts {authorizationCode, redirectUri} and
     * queues it immediately with LOGIN listeners, which store the result and call completed with
     * true or false. completed may be null; backendName picks both the headers and the stored
     * token slots and must not be null, because the header switch and service.toString()
     * dereference it.
     */
    static void exchangeTokens(@NonNull Context context, String code, final Consumer<Boolean> completed,
                               final TMLoginApi.BackendName backendName, String loginRedirectionUri)
    {
        Log.d(TAG, "exchangeTokens() called with: ctx = [" + context + "]");
        // The listeners and the anonymous request keep the application context rather than the
        // caller's, since they outlive this call while the request sits in the queue.
        final Context appContext = context.getApplicationContext();
        String url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + MODERN_LOGIN_URL_PATH;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(MODERN_LOGIN_BODY_PARAM_CODE, code);
        jsonObject.addProperty(MODERN_LOGIN_BODY_PARAM_REDIRECT_URI, loginRedirectionUri);

        ResponseListener requestListener = new ResponseListener(appContext, completed, RequestType.LOGIN, backendName);
        ErrorListener errorListener = new ErrorListener(appContext, completed, RequestType.LOGIN, backendName);

        JsonRequest<String> request = new JsonRequest<String>(Request.Method.POST, url, jsonObject.toString(),
                requestListener, errorListener)
        {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response)
            {
                // A null response becomes a plain VolleyError, so the ErrorListener handles it and
                // the ResponseListener never sees it.
                if (response == null)
                {
                    return Response.error(new VolleyError("Empty response"));
                }

                // Only status 200 counts. For example, a 201 or 204 goes to the ErrorListener as a
                // NetworkError carrying the response, which the LOGIN branch passes on as
                // error.networkResponse.
                if (response.statusCode == HttpURLConnection.HTTP_OK)
                {
                    try
                    {
                        // Decodes the body with the charset named in the response headers
                        // (HttpHeaderParser falls back to ISO-8859-1 when none is given) and keeps
                        // cache metadata from the same headers.
                        return Response.success(
                                new String(response.data, HttpHeaderParser.parseCharset(response.headers)),
                                HttpHeaderParser.parseCacheHeaders(response));
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        return Response.error(new ParseError(e));
                    }
                }
                else
                {
                    return Response.error(new NetworkError(response));
                }
            }

            @Override
            public Map<String, String> getHeaders()
            {
                // Headers are rebuilt each time Volley asks, so config, locale and device id are
                // read when the request is sent, not when it is built.
                return getHeadersMap(appContext, backendName);
            }
        };

        TmxNetworkRequestQueue.getInstance(appContext).addNewRequest(request);
    }


    /**
     * Builds a fresh map per request: backend-specific ids first, then the common Accept,
     * language, API key, SDK version, device id and x-tmx-service headers, then the user agent
     * through NetworkExtKt. The backend keys differ from the common ones, so this order overwrites
     * nothing.
     */
    private static Map<String, String> getHeadersMap(Context context, TMLoginApi.BackendName service)
    {
        final Map<String, String> headers = new HashMap<>();
        getHeadersForSpecificBackend(context, service, headers);
        headers.put("Accept", HEADER_ACCEPT_VALUE);
        headers.put("Accept-Language", LocaleHelper.getAcceptLanguageHeader());
        headers.put("X-API-Key", ConfigManager.getInstance(context).getConsumerApiKey());
        headers.put("X-Tmx-Client-SDK", "Android v" + CommonUtils.getPsdkVersionString());
        headers.put("X-Tmx-Device-Id", DeviceIdUtils.getUniqueUserId(context));
        headers.put(TMX_SERVICE, service.toString());
        NetworkExtKt.appendUserAgent(headers, context);
        return headers;
    }

    /**
     * Copies client_id, placementId and integratorId from the login query params of the matching
     * backend into the x-tmx headers. A backend other than HOST or ARCHTICS adds none of these
     * three.
     */
    private static void getHeadersForSpecificBackend(Context context, TMLoginApi.BackendName service, Map<String, String> headers)
    {
        ConfigManager configManager = ConfigManager.getInstance(context);

        switch (service)
        {
            case HOST:
                headers.put(TMX_CLIENT_ID, configManager.getHostLoginQueryParams().get("client_id"));
                headers.put(TMX_PLACEMENT_ID, configManager.getHostLoginQueryParams().get("placementId"));
                headers.put(TMX_INTEGRATOR_ID, configManager.getHostLoginQueryParams().get("integratorId"));
                break;
            case ARCHTICS:
                headers.put(TMX_CLIENT_ID, configManager.getArchticsLoginQueryParams().get("client_id"));
                headers.put(TMX_PLACEMENT_ID, configManager.getArchticsLoginQueryParams().get("placementId"));
                headers.put(TMX_INTEGRATOR_ID, configManager.getArchticsLoginQueryParams().get("integratorId"));
                break;
        }
    }

    /**
     * Builds a signout request with body {accessToken} but does not queue it. On a 200 the body is
     * ignored and the listener receives the fixed string "Okay", so a LOGOUT ResponseListener
     * never gets empty data.
     */
    public static JsonRequest<String> createLogoutRequest(Context context, String accessToken, TMLoginApi.BackendName backendName,
                                                                   Response.Listener<String> responseListener,
                                                                   Response.ErrorListener errorListener)
    {
        String url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + MODERN_ACCOUNT_URL_LOGOUT;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(MODERN_LOGIN_BODY_PARAM_ACCESS_TOKEN, accessToken);

        return new JsonRequest<String>(Request.Method.POST, url, jsonObject.toString(),
                responseListener, errorListener)
        {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response)
            {
                if (response == null)
                {
                    return Response.error(new VolleyError("Empty response"));
                }

                if (response.statusCode == HttpURLConnection.HTTP_OK)
                {
                    return Response.success("Okay", HttpHeaderParser.parseCacheHeaders(response));
                }
                else
                {
                    return Response.error(new NetworkError(response));
                }
            }

            @Override
            public Map<String, String> getHeaders()
            {
                // Uses the context passed in, unlike exchangeTokens, so the request holds whatever
                // Context the caller gave until it completes.
                return getHeadersMap(context, backendName);
            }
        };
    }

    /**
     * Builds a refresh request with body {refreshToken} but does not queue it. A 200 body is
     * decoded as in exchangeTokens and handed to the listener; a REFRESH ResponseListener then
     * parses it into a ModernAccountResponse.
     */
    public static JsonRequest<String> createRefreshRequest(Context context, String refreshToken, TMLoginApi.BackendName backendName,
                                                                    Response.Listener<String> responseListener, Response.ErrorListener errorListener)
    {
        String url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + MODERN_ACCOUNT_URL_REFRESH;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(MODERN_ACCOUNT_BODY_PARAM_REFRESH_TOKEN, refreshToken);

        return new JsonRequest<String>(Request.Method.POST, url, jsonObject.toString(),
                responseListener, errorListener)
        {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response)
            {
                if (response == null)
                {
                    Log.e(TAG, "ModernAccount refresh response is NULL");
                    return Response.error(new VolleyError("Empty Response"));
                }

                if (response.statusCode == HttpURLConnection.HTTP_OK)
                {
                    try
                    {
                        return Response.success(
                                new String(response.data, HttpHeaderParser.parseCharset(response.headers)),
                                HttpHeaderParser.parseCacheHeaders(response));
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        Log.e(TAG, "Modern Refresh response parsing Error");
                        return Response.error(new ParseError(e));
                    }
                }
                else
                {
                    return Response.error(new NetworkError(response));
                }
            }

            @Override
            public Map<String, String> getHeaders()
            {
                return getHeadersMap(context, backendName);
            }
        };
    }

    /**
     * Ends a failed LOGIN or REFRESH. Both first mark the backend's refresh as finished through
     * TokenManager. REFRESH then notifies REFRESH_TOKEN_FAILED and asks TMLoginApi.checkForRelogin
     * with the error. LOGIN passes the HTTP response to notifyLoginFailed, and that response may
     * be null when the failure had none.
     */
    public static class ErrorListener implements Response.ErrorListener
    {
        Context mContext;
        RequestType mRequestType;
        TMLoginApi.BackendName mBackendName;
        Consumer<Boolean> mConsumer;

        public ErrorListener(Context context, Consumer<Boolean> completed, RequestType type, TMLoginApi.BackendName backendName)
        {
            this.mContext = context;
            this.mConsumer = completed;
            this.mRequestType = type;
            this.mBackendName = backendName;
        }

        @Override
        public void onErrorResponse(VolleyError error)
        {
            // LOGOUT has no case here, so a failed signout only reports false to the consumer.
            switch (mRequestType)
            {
                case REFRESH:
                    TokenManager.getInstance(mContext).tokensRefreshFinished(mBackendName);
                    TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.REFRESH_TOKEN_FAILED, mBackendName);

                    // Let the login API decide whether to log in again
                    TMLoginApi.getInstance(mContext).checkForRelogin(mBackendName, error, mContext);
                    break;
                case LOGIN:
                    TokenManager.getInstance(mContext).tokensRefreshFinished(mBackendName);
                    TmxLoginNotifier.getInstance().notifyLoginFailed(mContext, mBackendName, error.networkResponse);
                    break;
            }

            // Runs after the switch for every request type; the consumer is optional.
            if (mConsumer != null)
            {
                mConsumer.accept(false);
            }
        }
    }

    /**
     * Parses successful bodies and stores tokens; for LOGIN and REFRESH, an empty or unparsable
     * body reports false without changing stored state, and for REFRESH it also ends the refresh
     * and notifies REFRESH_TOKEN_FAILED.
     */
    public static class ResponseListener implements Response.Listener<String>
    {
        Context mContext;
        RequestType mRequestType;
        Consumer<Boolean> mConsumer;
        RequestQueue mRequestQueue;
        TMLoginApi.BackendName mBackendName;

        public ResponseListener(Context context, Consumer<Boolean> completed, RequestType type, TMLoginApi.BackendName backendName)
        {
            this.mContext = context;
            this.mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext);
            this.mConsumer = completed;
            this.mRequestType = type;
            this.mBackendName = backendName;
        }

        /**
         * HOST writes the host hmac id, id token and do-not-sell flag, and every other backend
         * value writes the Archtics ones. The access token is stored the same way for both, and
         * writeAuthTokens then writes it again together with the refresh token.
         */
        private void saveResponseData(TMLoginApi.BackendName backendName, ModernAccountResponse response)
        {
            if (backendName == TMLoginApi.BackendName.HOST)
            {
                TokenManager.getInstance(mContext).setHostHmacId(response.getHmacId());
                TokenManager.getInstance(mContext).setHostIdToken(response.getIdToken());
                TokenManager.getInstance(mContext).setHostDoNotSell(response.isDoNotSell());
            }
            else
            {
                TokenManager.getInstance(mContext).setArchticsHmacId(response.getHmacId());
                TokenManager.getInstance(mContext).setArchticsIdToken(response.getIdToken());
                TokenManager.getInstance(mContext).setArchticsDoNotSell(response.isDoNotSell());
            }
            TokenManager.getInstance(mContext).setAccessToken(response.getAccessToken());
        }

        /**
         * apply() updates the in-memory preferences at once and writes to disk in the background.
         */
        private void saveTokenIsFromMA()
        {
            SharedPreferences sharedPref = mContext.getSharedPreferences(MA_PREFERENCE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(TOKEN_IS_FROM_MA, true).apply();
        }

        /**
         * Uses the same file and key as saveTokenIsFromMA. The flag is written as false rather
         * than removed, so readers find false after a signout.
         */
        private void clearTokenisFromMA()
        {
            SharedPreferences sharedPref = mContext.getSharedPreferences(MA_PREFERENCE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(TOKEN_IS_FROM_MA, false).apply();
        }

        /**
         * Passes the access token, refresh token, computed expiration and the current member id
         * from UserInfoManager to TokenManager in one call for the given backend.
         */
        private void writeAuthTokens(TMLoginApi.BackendName backendName, ModernAccountResponse response)
        {
            // the stored expiration time is half of the reported token lifetime
            long newAcquiredTime = System.currentTimeMillis();
            // Example: an expiresAt of 3600 read at time T gives T + 1000 * 3600 / 2 = T +
            // 1,800,000 ms, which is 30 minutes; the value is treated as seconds.
            long newWinExpirationTimeMillis = newAcquiredTime + (1000L * response.getExpiresIn() / 2);
            TokenManager.getInstance(mContext).writeAuthorizationTokens(backendName, response.getAccessToken(),
                    response.getRefreshToken(), newWinExpirationTimeMillis, UserInfoManager.getInstance(mContext).getMemberId());
        }

        @Override
        public void onResponse(String data)
        {
            // LOGOUT calls the consumer before clearing the flag, so a consumer that reads
            // TOKEN_IS_FROM_MA synchronously still sees the earlier value.
            switch (mRequestType)
            {
                case LOGOUT:
                    if (mConsumer != null)
                    {
                        mConsumer.accept(true);
                    }
                    clearTokenisFromMA();
                    break;
                case REFRESH:
                    if (TextUtils.isEmpty(data))
                    {
                        TokenManager.getInstance(mContext).tokensRefreshFinished(mBackendName);
                        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.REFRESH_TOKEN_FAILED, mBackendName);
                        if (mConsumer != null)
                        {
                            mConsumer.accept(false);
                        }
                        break;
                    }

                    Log.d(TAG, "ModernAccount Refresh SUCCESS");

                    ModernAccountResponse response = ModernAccountResponse.fromJson(data);
                    if (response == null)
                    {
                        TokenManager.getInstance(mContext).tokensRefreshFinished(mBackendName);
                        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.REFRESH_TOKEN_FAILED, mBackendName);
                        if (mConsumer != null)
                        {
                            mConsumer.accept(false);
                        }
                        break;
                    }

                    // Save hmac id, id token and tokens
                    saveTokenIsFromMA();
                    saveResponseData(mBackendName, response);
                    writeAuthTokens(mBackendName, response);
                    // The refresh is marked finished only after the new tokens are written.
                    // Listeners then get TOKEN_REFRESHED with the new access token, and only after
                    // that does the consumer get true.
                    TokenManager.getInstance(mContext).tokensRefreshFinished(mBackendName);
                    TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.TOKEN_REFRESHED, mBackendName, response.getAccessToken());

                    if (mConsumer != null)
                    {
                        mConsumer.accept(true);
                    }
                    break;
                // Unlike REFRESH, a LOGIN result here neither calls tokensRefreshFinished nor
                // notifies TmxLoginNotifier; the consumer is the only report, whether it succeeds
                // or fails.
                case LOGIN:
                    if (TextUtils.isEmpty(data))
                    {
                        if (mConsumer != null)
                        {
                            mConsumer.accept(false);
                        }
                        break;
                    }

                    Log.d(TAG, "Login response received");

                    ModernAccountResponse loginResponse = ModernAccountResponse.fromJson(data);
                    if (loginResponse == null)
                    {
                        if (mConsumer != null)
                        {
                            mConsumer.accept(false);
                        }
                        break;
                    }

                    saveTokenIsFromMA();
                    saveResponseData(mBackendName, loginResponse);
                    writeAuthTokens(mBackendName, loginResponse);
                    if (mConsumer != null)
                    {
                        mConsumer.accept(true);
                    }
                    break;
            }
        }
    }
}
