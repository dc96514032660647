/*
 * Carries the federated login POST. It sends the JSON body it is given and hands back the response
 * body as an unparsed string. It checks both success and error headers for the game-day signal,
 * and it attaches an error response's body to the VolleyError for the error listener.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.dranotix.presencesdk.common.NetworkExtKt;
import com.dranotix.presencesdk.login.config.TMLoginConfiguration;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DeviceIdUtils;
import com.dranotix.presencesdk.util.GameDayHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class FederatedLoginRequest extends JsonRequest<String> {
    private static final String TAG = "FederatedLoginRequest";
    private final Context context;
    public FederatedLoginRequest(Context context, int method, String url, String requestBody, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.context = context;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // A null response yields null rather than a Response.
        if (response == null) {
            return null;
        }
        try {
            // Runs before decoding, so a game-day header can trigger a launch even when the body
            // cannot be decoded.
            if (GameDayHelper.processHeadersForGameDay(response.headers, context)) {
                GameDayHelper.launchGameDayIfEnabled(context);
            }
            // Decodes with the charset named in Content-Type, falling back to Volley's default
            // when none is given; JSON parsing is left to the listener.
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(
                    json,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        if (error != null && error.networkResponse != null) {
            if (GameDayHelper.processHeadersForGameDay(error.networkResponse.headers, context)) {
                GameDayHelper.launchGameDayIfEnabled(context);
            }
            if (error.networkResponse.data != null) {
                // The body text becomes the error's cause, so the listener can read it through
                // getCause().getMessage(); it is decoded with the platform default charset.
                error.initCause(new VolleyError(new String(error.networkResponse.data)));
            }
        }
        return error;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // Built fresh on each call, so a changed API key or login configuration is picked up by
        // the next request.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Tmx-Client-SDK", "Android v" + CommonUtils.getPsdkVersionString());
        headers.put("X-Tmx-Device-Id", DeviceIdUtils.getUniqueUserId(context));
        headers.put("Accept", "application/vnd.amgr.v1.2+json");

        String consumerKey = ConfigManager.getInstance(context).getConsumerApiKey();
        headers.put("X-API-Key", consumerKey);
        headers.put("Accept-Language", "en-US;q=1.0, fr-CA;q=0.9");
        NetworkExtKt.appendUserAgent(headers, context);
        // Integration-Client is added only when a HOST login configuration exists.
        TMLoginConfiguration loginConfiguration = ConfigManager.getInstance(context).getLoginConfiguration(TMLoginApi.BackendName.HOST);
        if (loginConfiguration != null) {
            headers.put("Integration-Client", loginConfiguration.getIntegrationClientParamValue());
        }

        return headers;
    }
}
