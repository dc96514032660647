/*
 * Voltron unit that sends one analytics hit per trackData call, as a GET whose query is the
 * caller's map, and reports success through the HTTP code. Each call takes the HttpCodeMapper from
 * this unit's MapperProvider and a fresh Retrofit call, and wraps both in a NetworkCall. The
 * service is built on first use on the shared default client, with no logging interceptor added.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.HttpCodeMapper;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Voltron unit that sends analytics hits built with GoogleAnalyticsQuery.
 */
public class GoogleAnalytics implements VoltronUnit {

    private static final String GOOGLE_ANALYTICS_BASE = "https://analytics-collect.example/";

    /**
     * Only 0 is accepted, but the check waits until getApi first runs, so construction with any
     * value succeeds.
     */
    private final int endpoint;
    private final MapperProvider mapperProvider = new MapperProvider();
    private GoogleAnalyticsApi api;

    /**
     * 0 is the only endpoint.
     */
    public GoogleAnalytics(int endpoint) {
        this.endpoint = endpoint;
    }

    public static GoogleAnalytics getInstance() throws InitializationException {
        return Voltron.getUnit(GoogleAnalytics.class);
    }

    /**
     * Sends one hit; a success carries the HTTP code.
     */
    public NetworkCall<Object> trackData(Map<String, String> queryMap) {
        HttpCodeMapper mapper = mapperProvider.getDataMapper(HttpCodeMapper.class);
        // getApi runs here, so an unknown endpoint throws from trackData itself rather than
        // through the NetworkCall.
        Call<ResponseBody> call = getApi().collect(queryMap);
        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    /**
     * synchronized so that only one service is built when first calls race.
     */
    private synchronized GoogleAnalyticsApi getApi() {
        if (api == null) {
            if (endpoint != 0) {
                // api stays null after this throw, so every later trackData call throws again.
                throw new InitializationException("Endpoint not defined. This is an internal error.");
            }
            api = new Retrofit.Builder()
                    .baseUrl(GOOGLE_ANALYTICS_BASE)
                    .client(OkHttpProvider.getInstance().getDefaultOkhttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .build()
                    .create(GoogleAnalyticsApi.class);
        }
        return api;
    }
}
