/*
 * Lazily builds and caches one GraphQLApi per provider, on a copy of the shared default OkHttp
 * client with a body logger added. Unlike the Discovery provider, no key or user-agent interceptor
 * is added. The base URL comes whole from GraphQLEndpointHelper.
 */
package com.dranotix.voltron;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the GraphQL Retrofit service once per provider, on the shared default client.
 */
class GraphQLApiProvider {

    private GraphQLApi graphQLApi;

    GraphQLApi getGraphQLApi() {
        if (graphQLApi == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // The logging choice is read once, when the service is first built, so changing the
            // config later does not affect the cached client.
            logging.setLevel(Voltron.getConfig().isLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            OkHttpClient client = OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder()
                    .addInterceptor(logging)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(GraphQLEndpointHelper.getGraphQLClientEndpoint())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .build();
            graphQLApi = retrofit.create(GraphQLApi.class);
        }
        return graphQLApi;
    }
}
