/*
 * Resolves the account API's base URL and realm from the registered Identity unit. getEndpoint
 * switches on the unit's endpoint constant and throws InitializationException for any value it
 * does not list. getRealm returns the market in lower case, or null when the market is empty or
 * equals NA.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

import java.util.Locale;

/**
 * Maps the Identity unit's endpoint to the account API's base URL, and its market to the realm
 * the account API expects (none for North America).
 */
final class IdentityEndpointHelper {
    private static final String IDENTITY_API_PRODUCTION = "https://identity.example/";
    private static final String IDENTITY_API_PREPROD = "https://preprod-identity.example/";
    private static final String IDENTITY_API_INTQA = "https://qa-identity.example/";

    private IdentityEndpointHelper() {
    }

    static String getEndpoint() throws InitializationException {
        switch (Identity.getInstance().getEndpoint()) {
            case Identity.Endpoint.ENDPOINT_PRODUCTION:
                return IDENTITY_API_PRODUCTION;
            case Identity.Endpoint.ENDPOINT_PREPROD:
                return IDENTITY_API_PREPROD;
            case Identity.Endpoint.ENDPOINT_INTQA:
                return IDENTITY_API_INTQA;
            default:
                // An unlisted endpoint has no fallback host; the error surfaces wherever the base
                // URL is first requested.
                throw new InitializationException("Endpoint not defined. This is an internal error.");
        }
    }

    /**
     * The lower-case market code, e.g. "uk"; null for the North American market, which has no
     * realm.
     */
    static String getRealm() throws InitializationException {
        String market = Identity.getInstance().getMarket();
        // The market is checked before lower-casing, so the comparison with NA uses the value
        // exactly as the unit holds it.
        if (Voltron.isEmpty(market) || Identity.Market.NA.equals(market)) {
            return null;
        }
        // Locale.US keeps the result independent of the device locale; for example, "UK" always
        // becomes "uk".
        return market.toLowerCase(Locale.US);
    }
}
