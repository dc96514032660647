/*
 * Market lookup client that wraps each lookup in a NetworkCall whose RetrofitExecutor is given the
 * MarketResponseMapper and the Retrofit call for the chosen query. The Retrofit service is built
 * on first use from the endpoint index, so an endpoint outside BASE_URLS fails at the first lookup
 * rather than at construction.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.MarketData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.MarketResponseMapper;

/**
 * Voltron unit that finds the markets around a place.
 */
public class Market implements VoltronUnit {

    /**
     * Indexed by the endpoint value passed to the constructor; UnitApiFactory rejects any index
     * outside 0 to length - 1.
     */
    private static final String[] BASE_URLS = {
            "https://markets.example/",      // 0 production
            "https://qa-markets.example/"    // 1 QA
    };

    private final int endpoint;
    private final MapperProvider mapperProvider = new MapperProvider();
    private MarketApi api;

    public Market(int endpoint) {
        this.endpoint = endpoint;
    }

    public static Market getInstance() throws InitializationException {
        return Voltron.getUnit(Market.class);
    }

    public NetworkCall<MarketData> marketLookup(String country, String latitude, String longitude) {
        return new NetworkCall<>(new RetrofitExecutor<>(mapperProvider.getDataMapper(MarketResponseMapper.class),
                getApi().marketLookup(country, latitude, longitude)));
    }

    public NetworkCall<MarketData> marketLookupWithCity(String country, String city) {
        return new NetworkCall<>(new RetrofitExecutor<>(mapperProvider.getDataMapper(MarketResponseMapper.class),
                getApi().marketLookupWithCity(country, city)));
    }

    /**
     * Synchronized so that two threads making their first lookup together build only one service;
     * if creation throws, api stays null and the next call tries again.
     */
    private synchronized MarketApi getApi() {
        if (api == null) {
            api = UnitApiFactory.create(endpoint, BASE_URLS, MarketApi.class);
        }
        return api;
    }
}
