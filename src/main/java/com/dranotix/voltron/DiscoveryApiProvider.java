package com.dranotix.voltron;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Discovery Retrofit service once per provider, on the shared default client.
 */
class DiscoveryApiProvider {

    private DiscoveryApi discoveryApi;

    DiscoveryApi getDiscoveryApi() {
        if (discoveryApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://" + DiscoveryEndpointHelper.getDiscoveryEndpoint() + "/")
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .build();
            discoveryApi = retrofit.create(DiscoveryApi.class);
        }
        return discoveryApi;
    }

    private OkHttpClient getClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Bodies are logged only when the Voltron config enables logging; otherwise the
        // interceptor sits at level NONE.
        logging.setLevel(Voltron.getConfig().isLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // newBuilder copies the shared client, so these interceptors apply only to Discovery
        // calls. The logger is added first, so it sees each request before the apikey parameter is
        // set.
        return OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder()
                .addInterceptor(logging)
                .addInterceptor(new DiscoveryClientInterceptor())
                .build();
    }
}
