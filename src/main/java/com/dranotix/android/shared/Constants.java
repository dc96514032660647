/*
 * Holds the extra keys used in intents and bundles, plus two web view error codes kept as boxed
 * Integer copies of WebViewClient's int constants.
 */
package com.dranotix.android.shared;

import android.webkit.WebViewClient;

/**
 * Keys and codes shared by the app's screens.
 */
public class Constants {

    /** Intent/bundle extra: the discovery id of an event. */
    public static final String DISCOVERY_ID = "discovery_id";

    /** Bundle extra of the upgrade screen: true for an optional (soft) update. */
    public static final String SOFT_UPDATE_KEY = "soft_update";

    /** Web view error codes the discovery pages treat apart. */
    public static final Integer SSL_ERROR = WebViewClient.ERROR_FAILED_SSL_HANDSHAKE;
    /**
     * Being Integer rather than int, these compare by value only through equals or unboxing.
     */
    public static final Integer PROXY_ERROR = WebViewClient.ERROR_PROXY_AUTHENTICATION;
}
