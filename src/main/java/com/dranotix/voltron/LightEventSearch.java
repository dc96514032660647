/*
 * Voltron unit for the light event search. Each getSearchResults call builds a Retrofit call from
 * the caller's query parameters and wraps it in a NetworkCall, with the SearchResultsMapper from
 * this unit's MapperProvider. The point overload copies the map, adds latitude and longitude under
 * "lat" and "long", and delegates to the plain overload. The service is built once, on first use,
 * from the endpoint index and a copy of the shared default client with a body logger.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.SearchResultsMapper;
import com.dranotix.voltron.internal.response.SearchResultsResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Voltron unit for the light event search (events by keyword, market, artist or place).
 */
public class LightEventSearch implements VoltronUnit {

    private static final String LIGHT_SEARCH_PRODUCTION = "https://light-search.example/";
    private static final String LIGHT_SEARCH_INTQA = "https://qa-light-search.example/";

    private static final String LATITUDE = "lat";
    private static final String LONGITUDE = "long";

    /**
     * Fixed at construction but not checked until getApi first runs.
     */
    private final int endpoint;
    private final MapperProvider mapperProvider = new MapperProvider();
    private LightEventSearchApi api;

    /**
     * 0 is production, 1 QA.
     */
    public LightEventSearch(int endpoint) {
        this.endpoint = endpoint;
    }

    public static LightEventSearch getInstance() throws InitializationException {
        return Voltron.getUnit(LightEventSearch.class);
    }

    public NetworkCall<SearchResultsData> getSearchResults(Map<String, String> queryParams) {
        SearchResultsMapper mapper = mapperProvider.getDataMapper(SearchResultsMapper.class);
        // getApi runs here, so an undefined endpoint throws from getSearchResults itself rather
        // than through the NetworkCall.
        Call<SearchResultsResponse> call = getApi().getSearchResults(queryParams);
        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    /**
     * Same search around a point; the caller's map is not changed.
     */
    public NetworkCall<SearchResultsData> getSearchResults(Map<String, String> queryParams, double latitude, double longitude) {
        // Copying keeps this call's coordinates out of the caller's map. Any "lat" or "long"
        // already in the map are overwritten in the copy.
        Map<String, String> params = new HashMap<>(queryParams);
        // String.valueOf gives the shortest round-tripping decimal: 51.5 becomes "51.5", while
        // 0.00001 becomes "1.0E-5".
        params.put(LATITUDE, String.valueOf(latitude));
        params.put(LONGITUDE, String.valueOf(longitude));
        return getSearchResults(params);
    }

    /**
     * synchronized so that racing first calls build one service. An unknown endpoint leaves api
     * null, so it throws InitializationException on every call.
     */
    private synchronized LightEventSearchApi getApi() {
        if (api == null) {
            String baseUrl;
            switch (endpoint) {
                case 0:
                    baseUrl = LIGHT_SEARCH_PRODUCTION;
                    break;
                case 1:
                    baseUrl = LIGHT_SEARCH_INTQA;
                    break;
                default:
                    throw new InitializationException("Endpoint not defined. This is an internal error.");
            }
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Bodies are logged only when the Voltron config enables logging, and the config is
            // read once, at build time.
            logging.setLevel(Voltron.getConfig().isLoggingEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OkHttpProvider.getInstance().getDefaultOkhttpClient().newBuilder()
                            .addInterceptor(logging)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .build()
                    .create(LightEventSearchApi.class);
        }
        return api;
    }
}
