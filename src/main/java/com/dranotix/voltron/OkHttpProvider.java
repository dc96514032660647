/*
 * Lazily created process-wide holder of one default OkHttpClient; getInstance is synchronized so
 * that concurrent first calls still create a single provider and hence a single client.
 */
package com.dranotix.voltron;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient that the unit clients derive from with {@code newBuilder()}, so they
 * share its connection pool and dispatcher.
 */
final class OkHttpProvider {

    private static OkHttpProvider instance;

    private final OkHttpClient defaultOkhttpClient = new OkHttpClient();

    private OkHttpProvider() {
    }

    static synchronized OkHttpProvider getInstance() {
        if (instance == null) {
            instance = new OkHttpProvider();
        }
        return instance;
    }

    OkHttpClient getDefaultOkhttpClient() {
        return defaultOkhttpClient;
    }
}
