/*
 * Collects the params for push notification events whose name is chosen by the caller, for example
 * one of the opened, received or dismissed constants. The constructor flattens the Intent into one
 * string map: data-URI query parameters first, then extras, then the campaign and optional link. A
 * later source overwrites an earlier one that uses the same key. Keys on the reserved tracking
 * list are stored with a "$" prefix.
 */
package com.dranotix.android.shared.tracking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.mparticle.MParticle;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PushNotificationReceivedParams implements ParamProvider {

    public static final String LINK = "Link";

    public static final String PUSH_NOTIFICATION_OPENED = "Push Notification Opened";
    public static final String PUSH_NOTIFICATION_RECEIVED = "Push Notification Received";
    public static final String PUSH_NOTIFICATION_DISMISSED = "Push Notification Dismissed";

    private final Map<String, String> paramMap;
    private String eventName;

    public PushNotificationReceivedParams(@NonNull Intent intent, @Nullable String url, String campaign, String eventName) {
        paramMap = createParamMap(intent, url, campaign);
        this.eventName= eventName;
    }

    private Map<String, String> createParamMap(@NonNull Intent intent, @Nullable String url, String campaign) {

        final Map<String, String> map = new ArrayMap<>();

        Uri intentUri = intent.getData();
        Bundle dataBundle = intent.getExtras();
        List<String> reservedKeys = getGAReservedTrackingKeys();
        String currentKey;
        // Keeps only the first value of a repeated query parameter, since getQueryParameter
        // returns the first match.
        if (intentUri != null) {
            for (String key : intentUri.getQueryParameterNames()) {
                // Matching is exact and case-sensitive: "utm_source" is stored as "$utm_source",
                // while "UTM_SOURCE" keeps its name.
                if (reservedKeys.contains(key)) {
                    currentKey = "$" + key;
                } else {
                    currentKey = key;
                }
                map.put(currentKey, intentUri.getQueryParameter(key));
            }
        }
        if (dataBundle != null) {
            for (String key : dataBundle.keySet()) {
                if (reservedKeys.contains(key)) {
                    currentKey = "$" + key;
                } else {
                    currentKey = key;
                }
                // getString yields null for extras that are not strings, so such keys are stored
                // with a null value.
                map.put(currentKey, dataBundle.getString(key));
            }
        }
        // Written last, so any "c" or "campaign" entry from the URI or extras is replaced by the
        // campaign argument, even when that argument is null.
        map.put("c", campaign);
        map.put("campaign", campaign);
        if (url != null) {
            map.put(LINK, url);
        }
        return map;
    }

    /**
     * Built anew on each call; createParamMap calls it once per notification.
     */
    private List<String> getGAReservedTrackingKeys() {
        return Arrays.asList(
                "GCID",
                "gcid",
                "camefrom",
                "gclid",
                "gclsrc",
                "dclid",
                "utm_campaign",
                "utm_source",
                "utm_medium",
                "utm_term",
                "utm_term",
                "campaign_id");
    }

    @Override
    public Map<String, String> getParams() {
        return paramMap;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        // This provider has no custom flags, so callers receive null rather than an empty map.
        return null;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @NonNull
    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Other;
    }

}
