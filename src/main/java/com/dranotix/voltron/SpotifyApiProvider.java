/*
 * Lazily builds and caches the Retrofit service for the Spotify web API. getSpotifyApi creates it
 * once and pulls in the base URL from SpotifyEndpointHelper, the HTTP client and the Gson
 * converter, each also created once and kept in a field. Voltron must be initialized first,
 * because the client reads its logging flag and the disk cache needs its app context.
 */
package com.dranotix.voltron;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SpotifyApiProvider {
    private static final String CACHE_DIRECTORY = "voltron-spotify";
    private static final int CACHE_SIZE = 2000000;

    private OkHttpClient spotifyClient;

    private SpotifyApi spotifyApi;

    private GsonConverterFactory gsonConverterFactory;

    private Cache httpCache;

    public SpotifyApi getSpotifyApi() {
        if (spotifyApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                                            .baseUrl(SpotifyEndpointHelper.getSpotifyEndpoint())
                                            .client(getSpotifyClient())
                                            .addConverterFactory(getConverter())
                                            .build();

            spotifyApi = retrofit.create(SpotifyApi.class);
        }

        return spotifyApi;
    }

    protected OkHttpClient getSpotifyClient() {
        if (spotifyClient == null) {
            // This starts from a fresh builder rather than OkHttpProvider's default client, so
            // none of that client's settings carry over.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(Voltron.getConfig().isLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            clientBuilder.cache(getHttpCache());
            // Logging is added first, so it logs the request before SpotifyClientInterceptor
            // handles it; BODY logs headers and bodies, NONE logs nothing.
            clientBuilder.addInterceptor(httpLoggingInterceptor);
            clientBuilder.addInterceptor(new SpotifyClientInterceptor());
            spotifyClient = clientBuilder.build();
        }

        return spotifyClient;
    }

    private Cache getHttpCache() {
        if (httpCache == null) {
            Context context = Voltron.getAppContext();
            httpCache = new Cache(new File(context.getCacheDir() + CACHE_DIRECTORY), CACHE_SIZE);
        }

        return httpCache;
    }

    private GsonConverterFactory getConverter() {
        if (gsonConverterFactory == null) {
            gsonConverterFactory = GsonConverterFactory.create(GsonProvider.getGson());
        }

        return gsonConverterFactory;
    }
}
