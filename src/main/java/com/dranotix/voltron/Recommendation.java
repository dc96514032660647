/*
 * Recommendation unit that only stores the endpoint index given at registration and lets package
 * code read it through getEndpoint; it builds no Retrofit service itself.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

/**
 * Voltron unit for the recommendation API; the endpoint picks its base URL (0 production, 1 QA).
 */
public class Recommendation implements VoltronUnit {

    private final int endpoint;

    public Recommendation(int endpoint) {
        this.endpoint = endpoint;
    }

    public static Recommendation getInstance() throws InitializationException {
        return Voltron.getUnit(Recommendation.class);
    }

    int getEndpoint() {
        return endpoint;
    }
}
