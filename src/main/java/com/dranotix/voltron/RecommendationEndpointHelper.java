/*
 * Maps the endpoint number held by the Recommendation unit to the base URL of the recommendation
 * service.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

final class RecommendationEndpointHelper {
    private static final String RECOMMENDATION_API_BASE = "https://recommendations.example/";
    private static final String RECOMMENDATION_API_INTQA = "https://qa-recommendations.example/prod/";

    protected static final InitializationException ENDPOINT_EXCEPTION = new InitializationException("Endpoint not defined. This is an internal error.");

    private RecommendationEndpointHelper() {
    }

    private static int getEndpointType() {
        return Recommendation.getInstance().getEndpoint();
    }

    static String getRecommendationEndpoint() throws InitializationException {
        int endpoint = getEndpointType();

        // 0 selects RECOMMENDATION_API_BASE and 1 selects RECOMMENDATION_API_INTQA; any other
        // value, for example 2, throws the single shared ENDPOINT_EXCEPTION instance.
        switch (endpoint) {
            case 0:
                return RECOMMENDATION_API_BASE;

            case 1:
                return RECOMMENDATION_API_INTQA;

            default:
                throw ENDPOINT_EXCEPTION;
        }
    }
}
