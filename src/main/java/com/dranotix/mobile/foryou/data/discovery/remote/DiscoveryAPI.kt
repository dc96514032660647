/*
 * Retrofit interface for the Discovery attraction and event endpoints. Each suspend call sends
 * every map entry as a query parameter and returns the Gson-parsed response container.
 */
package com.dranotix.mobile.foryou.data.discovery.remote

import com.dranotix.voltron.internal.response.DiscoveryAttractionsContainerResponse
import com.dranotix.voltron.internal.response.event.DiscoveryEventsContainerResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface DiscoveryAPI {
    /**
     * Because the path has no leading slash, Retrofit appends it to the base URL's path instead of
     * replacing it.
     */
    @GET("discovery/v2/attractions.json")
    suspend fun getAttractionDetails(
        @QueryMap queryParams: Map<String, String>
    ): DiscoveryAttractionsContainerResponse


    @GET("discovery/v2/events.json")
    suspend fun getEventDetails(
        @QueryMap queryParams: Map<String, String>
    ): DiscoveryEventsContainerResponse
}
