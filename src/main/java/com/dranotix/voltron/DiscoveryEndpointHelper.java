package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

/**
 * Maps the Discovery unit's endpoint to the API host (no scheme, no trailing slash).
 */
public final class DiscoveryEndpointHelper {
    private static final String DISCOVERY_HOST_PRODUCTION = "discovery-api.example";
    private static final String DISCOVERY_HOST_INTQA = "qa-discovery-api.example";
    private static final String DISCOVERY_HOST_PRE_PROD = "preprod-discovery-api.example";

    private DiscoveryEndpointHelper() {
    }

    /**
     * The endpoint is one of the {@link Discovery.Endpoint} values as a string; an empty endpoint
     * means production.
     */
    public static String getDiscoveryEndpoint() throws InitializationException {
        String endpoint = Discovery.getInstance().getEndpoint();
        // Each endpoint constant is compared in its String.valueOf form, so the text of
        // ENDPOINT_INTQA selects the QA host. An endpoint that Voltron.isEmpty accepts falls back
        // to production.
        if (Voltron.isEmpty(endpoint) || endpoint.equals(String.valueOf(Discovery.Endpoint.ENDPOINT_PRODUCTION))) {
            return DISCOVERY_HOST_PRODUCTION;
        } else if (endpoint.equals(String.valueOf(Discovery.Endpoint.ENDPOINT_INTQA))) {
            return DISCOVERY_HOST_INTQA;
        } else if (endpoint.equals(String.valueOf(Discovery.Endpoint.ENDPOINT_PRE_PROD))) {
            return DISCOVERY_HOST_PRE_PROD;
        }
        // Any other string is a setup error. It is raised as InitializationException when the
        // service is first built, rather than silently defaulting to a host.
        throw new InitializationException("Endpoint not defined. This is an internal error.");
    }
}
