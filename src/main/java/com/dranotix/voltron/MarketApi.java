/*
 * Retrofit interface for the two forms of GET markets/lookup, which share the path and differ only
 * in their query parameters.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.internal.response.MarketResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Market lookup by point (latitude and longitude scaled by 10000) or by city, within a country.
 */
interface MarketApi {

    @GET("markets/lookup")
    Call<MarketResponse> marketLookup(@Query("country") String country,
                                      @Query("lat") String latitude,
                                      @Query("long") String longitude);

    @GET("markets/lookup")
    Call<MarketResponse> marketLookupWithCity(@Query("country") String country,
                                              @Query("city") String city);
}
