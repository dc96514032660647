/*
 * Copies the client token out of a retrofit response body into a ClientTokenData. A null response
 * returns null instead of a data object.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.ClientTokenData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.ClientTokenResponse;

import retrofit2.Response;

public class FanWalletClientTokenResponseMapper extends DataMapper<Response<ClientTokenResponse>, ClientTokenData> {
    @Override
    public ClientTokenData mapResponse(Response<ClientTokenResponse> response) {
        if (response==null) {
            return null;
        }
        return ClientTokenData.builder()
                .clientToken(response.body().clientToken).build();
    }
}
