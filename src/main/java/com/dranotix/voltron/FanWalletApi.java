/*
 * GETs the member's client token, passing the caller's full Authorization header value. The body
 * is parsed into ClientTokenResponse.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.internal.response.ClientTokenResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * The payment client token of the signed-in member.
 */
interface FanWalletApi {

    @GET("fanwallet/client_token")
    Call<ClientTokenResponse> fetchClientToken(@Header("Authorization") String authorization);
}
