/*
 * Lazily builds and caches the Retrofit service for the recommendation API. getRecommendationsApi
 * is the entry point: on its first call it reads the base URL from RecommendationEndpointHelper
 * and pulls in the HTTP client and Gson converter, each also created once and kept in a field.
 * Voltron must be initialized first, because the client reads its config and the disk cache needs
 * its app context.
 */
package com.dranotix.voltron;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RecommendationApiProvider {
    private static final String CACHE_DIRECTORY = "voltron-recommendation";
    private static final int CACHE_SIZE = 2000000;

    private OkHttpClient recommendationClient;
    private RecommendationApi recommendationApi;
    private GsonConverterFactory gsonConverterFactory;
    private Cache httpCache;

    /**
     * The endpoint is read only when the service is first built, so a later change of endpoint
     * does not reach the cached service; an endpoint value the helper does not know throws
     * InitializationException here.
     */
    public RecommendationApi getRecommendationsApi() {
        if (recommendationApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                                            .baseUrl(RecommendationEndpointHelper.getRecommendationEndpoint())
                                            .client(getRecommendationClient())
                                            .addConverterFactory(getConverter())
                                            .build();

            recommendationApi = retrofit.create(RecommendationApi.class);
        }

        return recommendationApi;
    }

    protected OkHttpClient getRecommendationClient() {
        if (recommendationClient == null) {
            // Starting from the default client's builder keeps that client's settings and adds the
            // ones below on top of them.
            OkHttpClient.Builder clientBuilder = OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder();

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(Voltron.getConfig().isLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            clientBuilder.cache(getHttpCache());

            // Application interceptors run in the order they are added, so logging sees the
            // request before RecommendationClientInterceptor handles it.
            clientBuilder.addInterceptor(httpLoggingInterceptor);

            clientBuilder.addInterceptor(new RecommendationClientInterceptor());

            // Set explicitly so retries stay on even if the default client turned them off.
            clientBuilder.retryOnConnectionFailure(true);

            recommendationClient = clientBuilder.build();
        }

        return recommendationClient;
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
