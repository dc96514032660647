/*
 * Builds a new header map on each call with a JSON Accept header, the language and the API key
 * when present. Unlike PresenceApiClient, it sends no Content-Type, client or user-agent header
 * and no bearer token.
 */
package com.dranotix.presencesdk;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.util.LocaleHelper;

import java.util.HashMap;

/**
 * Headers of requests to the event and ticket list API; the token goes in the header of the
 * backend it belongs to (Archtics when archticsToken is set, else Host).
 */
public final class TmxEventListApiClient {

    private TmxEventListApiClient() {
    }

    public static HashMap<String, String> getClientHeaders(Context context, String accessToken, boolean archticsToken) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Accept-Language", LocaleHelper.getAcceptLanguageHeader());
        String apiKey = ConfigManager.getInstance(context).getConsumerApiKey();
        if (!TextUtils.isEmpty(apiKey)) {
            headers.put("X-API-Key", apiKey);
        }
        if (!TextUtils.isEmpty(accessToken)) {
            // The raw token, with no prefix. With archticsToken true and token t1 the header is
            // Access-Token-Archtics: t1; with false it is Access-Token-Host: t1.
            headers.put(archticsToken ? "Access-Token-Archtics" : "Access-Token-Host", accessToken);
        }
        return headers;
    }
}
