/*
 * OkHttp interceptor that rebuilds each request with a User-Agent and an Accept header; header()
 * replaces any value the request already carried under those names.
 */
package com.dranotix.voltron;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app's user agent with every recommendation request.
 */
class RecommendationClientInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", Voltron.getUserAgent())
                .header("Accept", "application/json")
                .build());
    }
}
