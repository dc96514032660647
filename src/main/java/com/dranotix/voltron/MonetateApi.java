/*
 * Retrofit interface that POSTs to decide, with the map serialized into the JSON request body by
 * the service's converter.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.internal.response.DecisionResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The decision engine takes the visitor's ids and a list of events, and answers with decisions.
 */
interface MonetateApi {

    @POST("decide")
    Call<DecisionResponseBody> fetchDecisions(@Body Map<String, Object> request);
}
