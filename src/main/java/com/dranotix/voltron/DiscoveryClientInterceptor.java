/*
 * Rewrites every Discovery request before it is sent. It sets the apikey query parameter from the
 * registered Discovery unit and replaces the User-Agent header with Voltron's.
 */
package com.dranotix.voltron;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every Discovery request with the registered unit's API key and sends the app's user agent.
 */
public class DiscoveryClientInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // setQueryParameter replaces any apikey already in the URL instead of adding a second one.
        HttpUrl url = request.url().newBuilder()
                .setQueryParameter("apikey", Discovery.getInstance().getApikey())
                .build();
        return chain.proceed(request.newBuilder()
                .url(url)
                .header("User-Agent", Voltron.getUserAgent())
                .build());
    }
}
