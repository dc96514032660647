/*
 * Voltron unit that fetches a payment client token for a signed-in member. fetchClientToken builds
 * the Retrofit call immediately, prefixing the OAuth token with "Bearer ". It wraps the call in a
 * NetworkCall with the FanWalletClientTokenResponseMapper from this unit's MapperProvider. The
 * FanWalletApi is made once, lazily, by UnitApiFactory from the endpoint index and BASE_URLS.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.ClientTokenData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.FanWalletClientTokenResponseMapper;

/**
 * Voltron unit of the fan wallet (stored payment methods).
 */
public class FanWallet implements VoltronUnit {

    private static final String[] BASE_URLS = {
            "https://fanwallet.example/",      // 0 production
            "https://qa-fanwallet.example/"    // 1 QA
    };

    private final int endpoint;
    private final MapperProvider mapperProvider = new MapperProvider();
    private FanWalletApi api;

    public FanWallet(int endpoint) {
        this.endpoint = endpoint;
    }

    public static FanWallet getInstance() throws InitializationException {
        return Voltron.getUnit(FanWallet.class);
    }

    /**
     * The member's OAuth token authorizes the request as a bearer token.
     */
    public NetworkCall<ClientTokenData> fetchClientToken(String oauthToken) {
        // The token is concatenated as it stands, so a null token sends "Bearer null".
        return new NetworkCall<>(new RetrofitExecutor<>(
                mapperProvider.getDataMapper(FanWalletClientTokenResponseMapper.class),
                getApi().fetchClientToken("Bearer " + oauthToken)));
    }

    /**
     * synchronized so that threads racing on the first call share one api.
     */
    private synchronized FanWalletApi getApi() {
        if (api == null) {
            api = UnitApiFactory.create(endpoint, BASE_URLS, FanWalletApi.class);
        }
        return api;
    }
}
