/*
 * Builds and queues one GET request for the events JSON, answering the caller's listener through
 * the response and error wrappers. Headers are built in the getHeaders override, so tokens,
 * language, branding color and cache directive are read when the request is sent, while the host
 * and Archtics request flags are fixed when it is built. The request is tagged so it can be told
 * apart in the shared queue.
 */
package com.dranotix.presencesdk.eventlist;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;

import java.util.HashMap;
import java.util.Map;

public class TmxEventListRepoImpl implements TmxEventListRepo {
    private TmxNetworkRequestQueue mRequestQueue;
    private Context mContext;

    public TmxEventListRepoImpl(final Context context, final TmxNetworkRequestQueue requestQueue) {
        mContext = context;
        mRequestQueue = requestQueue;
    }

    private String getArchticsAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    private String getHostAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
    }

    private String getEventsUrl() {
        // The path is the base URL and the config segment joined with "/events.json", with no
        // separator added between them.
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events.json";
    }

    @Override
    public void getEventList(final TmxNetworkRequestListener listener) {
        String url = getEventsUrl();

        // The body is an empty string, and the caller's listener is wrapped for both success and
        // error.
        TmxNetworkRequest getEvents = new TmxNetworkRequest(mContext, Request.Method.GET, url, "",
                new TmxNetworkResponseListener(listener), new TmxNetworkResponseErrorListener(listener)) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The parent may return null, so a new map is made before any header is added.
                Map<String, String> headers = super.getHeaders();

                if (headers == null) {
                    headers = new HashMap<>();
                }

                final PresenceSDK presenceSDK = PresenceSDK.getPresenceSDK(mContext);
                if (presenceSDK.isLoggedIntoTeam()) {
                    // team requests: if app clients set accept-language to be es-MX, change it to en-US
                    final String lang = headers.get("Accept-Language");
                    if (lang != null && lang.equalsIgnoreCase("es-MX")) {
                        headers.put("Accept-Language", "en-US");
                    }
                }

                // The host token is sent twice, as a Bearer Authorization header and as
                // Access-Token-Host, and only when it is non-empty.
                if (!TextUtils.isEmpty(getHostAccessToken())) {
                    headers.put("Authorization", String.format("Bearer %s", getHostAccessToken()));
                    headers.put("Access-Token-Host", getHostAccessToken());
                }

                // The branding color travels only with a non-empty Archtics token.
                if (!TextUtils.isEmpty(getArchticsAccessToken())) {
                    headers.put("Access-Token-Archtics", getArchticsAccessToken());
                    headers.put("x-tmx-branding-color", PresenceSdkBrandingColor.getHexBrandingColor(mContext));
                }

                // ask the server to revalidate cached data when the SDK requests it
                if (PresenceSDK.getPresenceSDK(mContext).needInvalidateCache()) {
                    // The directive is added per send, so it follows needInvalidateCache() at the
                    // moment the headers are built.
                    headers.put("Cache-Control", "must-revalidate");
                }

                return headers;
            }
        };

        // Unlike the headers, these flags use the tokens present when the request is created.
        getEvents.enableHostRequest(!TextUtils.isEmpty(getHostAccessToken()));
        getEvents.enableArchticsRequest(!TextUtils.isEmpty(getArchticsAccessToken()));

        // The GET_ALL_EVENTS tag marks this request within the queue it is added to.
        getEvents.setTag(RequestTag.GET_ALL_EVENTS);
        mRequestQueue.addNewRequest(getEvents);
    }
}
