/*
 * Personalisation decision client: fetchMonetateDecisions builds a JSON body from the channel, the
 * optional ids and the events, and posts it through MonetateApi. The call is wrapped in a
 * NetworkCall that maps the DecisionResponseBody with MonetateDecisionsResponseMapper. The
 * Retrofit service is created lazily from the endpoint index on the first request.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.MonetateDecisionsResponseMapper;
import com.dranotix.voltron.internal.response.DecisionResponseBody;
import com.dranotix.voltron.param.MonetateEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Voltron unit of the personalisation decision engine.
 */
public class Monetate implements VoltronUnit {

    private static final String[] BASE_URLS = {
            "https://decisions.example/",      // 0 production
            "https://qa-decisions.example/"    // 1 QA
    };
    private static final String CHANNEL = "android";

    private final int endpoint;
    private final MapperProvider mapperProvider = new MapperProvider();
    private MonetateApi api;

    public Monetate(int endpoint) {
        this.endpoint = endpoint;
    }

    public static Monetate getInstance() throws InitializationException {
        return Voltron.getUnit(Monetate.class);
    }

    /**
     * Either id may be null and is then left out of the request; the engine answers with a
     * monetateId to send next time.
     */
    public NetworkCall<DecisionResponseBody> fetchMonetateDecisions(String customerId, String monetateId,
                                                                     List<MonetateEvent> events) {
        // The map becomes the request body, so its keys are the JSON property names; a null id
        // leaves its key out entirely rather than sending a null value.
        Map<String, Object> request = new HashMap<>();
        request.put("channel", CHANNEL);
        if (customerId != null) {
            request.put("customerId", customerId);
        }
        if (monetateId != null) {
            request.put("monetateId", monetateId);
        }
        // The events list goes in unchanged; an empty list is sent as an empty JSON array.
        request.put("events", events);
        return new NetworkCall<>(new RetrofitExecutor<>(
                mapperProvider.getDataMapper(MonetateDecisionsResponseMapper.class),
                getApi().fetchDecisions(request)));
    }

    /**
     * Same lazy, synchronized creation as the other units; an endpoint outside BASE_URLS throws
     * here on the first request, and api stays null so each later request throws again.
     */
    private synchronized MonetateApi getApi() {
        if (api == null) {
            api = UnitApiFactory.create(endpoint, BASE_URLS, MonetateApi.class);
        }
        return api;
    }
}
