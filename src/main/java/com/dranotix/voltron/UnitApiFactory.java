/*
 * Shared factory behind the small units' lazy getApi methods: it checks the endpoint index,
 * derives an OkHttpClient from the shared default with its own logging interceptor, and builds the
 * Retrofit service with the shared Gson.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service of a small unit: the shared default client with logging as the
 * Voltron config says, and Gson.
 */
final class UnitApiFactory {

    private UnitApiFactory() {
    }

    /**
     * baseUrls holds one base URL per endpoint value; any other endpoint throws.
     */
    static <T> T create(int endpoint, String[] baseUrls, Class<T> api) throws InitializationException {
        // With two base URLs, as in Market and Monetate, only 0 and 1 pass; 2 or -1 throws before
        // any client is built.
        if (endpoint < 0 || endpoint >= baseUrls.length) {
            throw new InitializationException("Endpoint not defined. This is an internal error.");
        }
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // The level is read once here, so changing the logging setting later does not affect a
        // service already built.
        logging.setLevel(Voltron.getConfig().isLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return new Retrofit.Builder()
                .baseUrl(baseUrls[endpoint])
                .client(OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder()
                        .addInterceptor(logging)
                        .build())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .build()
                .create(api);
    }
}
