/*
 * Adds User-Agent and "Accept: application/json" to each account API request. It then hands any
 * Set-Cookie values of the response to IdentityCredentialsHolder.
 */
package com.dranotix.voltron;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app's user agent with every account API request and keeps the cookies of the last
 * response that set any, for {@link Identity#getResponseCookies()}.
 */
class IdentityInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request().newBuilder()
                .header("User-Agent", Voltron.getUserAgent())
                .header("Accept", "application/json")
                .build());

        List<String> cookies = response.headers("Set-Cookie");
        // A response without Set-Cookie leaves the stored cookies untouched. One that has them
        // passes them on as a new set, so duplicate cookie lines collapse and their order is not
        // kept.
        if (!cookies.isEmpty()) {
            IdentityCredentialsHolder.setResponseCookies(new HashSet<>(cookies));
        }
        return response;
    }
}
