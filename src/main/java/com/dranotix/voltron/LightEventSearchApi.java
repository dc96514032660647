/*
 * Retrofit interface for a GET to search/events whose query string is built from the map, one
 * parameter per entry; the response body is read as a SearchResultsResponse.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.internal.response.SearchResultsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The light event search takes every filter (start, rows, sort, keyword, marketId, lat, long...)
 * as a query parameter.
 */
interface LightEventSearchApi {

    @GET("search/events")
    Call<SearchResultsResponse> getSearchResults(@QueryMap Map<String, String> queryParams);
}
