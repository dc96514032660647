/*
 * OkHttp interceptor that looks up the token on every request, so a token changed on the unit
 * applies from the next request on; when Voltron.isEmpty reports it empty, the request goes out
 * without an Authorization header.
 */
package com.dranotix.voltron;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the access token set on the Spotify unit as a bearer token.
 */
class SpotifyClientInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String accessToken = Spotify.getInstance().getAccessToken();
        if (!Voltron.isEmpty(accessToken)) {
            builder.header("Authorization", "Bearer " + accessToken);
        }
        return chain.proceed(builder.build());
    }
}
