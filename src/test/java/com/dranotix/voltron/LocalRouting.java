package com.dranotix.voltron;

import java.lang.reflect.Field;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Test helper: the Voltron units derive their clients from OkHttpProvider's default client;
 * swapping it for one that rewrites every request to a local server keeps tests off the network.
 * The settings unit (Aws) builds a client of its own once: its settings API is built on the same
 * rewriting client.
 */
public final class LocalRouting {

    private LocalRouting() {
    }

    public static void routeAllRequestsTo(HttpUrl local) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(local.scheme()).host(local.host()).port(local.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
        Field field = OkHttpProvider.class.getDeclaredField("defaultOkhttpClient");
        field.setAccessible(true);
        field.set(OkHttpProvider.getInstance(), client);
        if (!Voltron.isUnitInitialized(Aws.class)) {
            return;
        }
        Field provider = Aws.class.getDeclaredField("awsApiProvider");
        provider.setAccessible(true);
        Field api = AwsApiProvider.class.getDeclaredField("appSettingApi");
        api.setAccessible(true);
        api.set(provider.get(Aws.Companion.getInstance()), new Retrofit.Builder().baseUrl(local).client(client)
                .addConverterFactory(MoshiConverterFactory.create()).build().create(AppSettingApi.class));
    }
}
