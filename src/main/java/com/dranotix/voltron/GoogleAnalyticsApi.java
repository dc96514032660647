/*
 * Sends each map entry as a query parameter and returns the raw ResponseBody. Retrofit rejects a
 * null key or value in the map.
 */
package com.dranotix.voltron;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Measurement protocol: one hit is a GET of "collect" with the hit's parameters in the query.
 */
interface GoogleAnalyticsApi {

    @GET("collect")
    Call<ResponseBody> collect(@QueryMap Map<String, String> queryMap);
}
