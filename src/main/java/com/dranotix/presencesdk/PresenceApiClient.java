/*
 * Builds a new header map on each call, so callers may add to it freely.
 */
package com.dranotix.presencesdk;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.presencesdk.common.NetworkExtKt;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.LocaleHelper;

import java.util.HashMap;

/**
 * Headers of requests to the Presence API: JSON, language, the consumer API key, the SDK client
 * and, when one is given, the bearer token.
 */
public final class PresenceApiClient {

    private PresenceApiClient() {
    }

    public static HashMap<String, String> getClientHeaders(Context context, String accessToken) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Language", LocaleHelper.getAcceptLanguageHeader());
        headers.put("X-Tmx-Client-SDK", "Android v" + CommonUtils.getPsdkVersionString());
        headers.put("User-Agent", NetworkExtKt.buildUserAgent(context));
        String apiKey = ConfigManager.getInstance(context).getConsumerApiKey();
        // Headers with an empty or null value are left out rather than sent blank.
        if (!TextUtils.isEmpty(apiKey)) {
            headers.put("X-API-Key", apiKey);
        }
        if (!TextUtils.isEmpty(accessToken)) {
            // For the token abc the value is "Bearer abc". Without a token the request carries
            // only the API key, if there is one.
            headers.put("Authorization", String.format("Bearer %s", accessToken));
        }
        return headers;
    }
}
