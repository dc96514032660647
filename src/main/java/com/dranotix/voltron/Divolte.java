/*
 * Voltron unit that posts a disclosure body for a party and reports success through the HTTP code.
 * sendDisclosure builds the Retrofit call at once and wraps it in a NetworkCall, together with the
 * HttpCodeMapper from this unit's MapperProvider. The DivolteApi is created lazily by
 * UnitApiFactory from the endpoint index and BASE_URLS.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.HttpCodeMapper;
import com.dranotix.voltron.param.DisclosureBody;

/**
 * Voltron unit that reports which personal data was disclosed to whom.
 */
public class Divolte implements VoltronUnit {

    private static final String[] BASE_URLS = {
            "https://disclosures.example/",      // 0 production
            "https://qa-disclosures.example/"    // 1 QA
    };

    /**
     * Index into BASE_URLS, fixed at construction and handed to UnitApiFactory on first use.
     */
    private final int endpoint;
    private final MapperProvider mapperProvider = new MapperProvider();
    private DivolteApi api;

    public Divolte(int endpoint) {
        this.endpoint = endpoint;
    }

    public static Divolte getInstance() throws InitializationException {
        return Voltron.getUnit(Divolte.class);
    }

    /**
     * A success carries the HTTP code.
     */
    public NetworkCall<Object> sendDisclosure(String partyId, DisclosureBody body) {
        return new NetworkCall<>(new RetrofitExecutor<>(mapperProvider.getDataMapper(HttpCodeMapper.class),
                getApi().sendDisclosure(partyId, body)));
    }

    /**
     * synchronized so that concurrent first calls create only one api instance.
     */
    private synchronized DivolteApi getApi() {
        if (api == null) {
            api = UnitApiFactory.create(endpoint, BASE_URLS, DivolteApi.class);
        }
        return api;
    }
}
