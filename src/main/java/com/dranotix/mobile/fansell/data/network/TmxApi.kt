/*
 * Retrofit service for the event and ticket endpoints. Every call takes the header map from
 * ApiHeaderHelper, and getTickets also takes its query map.
 */
package com.dranotix.mobile.fansell.data.network

import com.dranotix.mobile.fansell.data.datamodel.TmxAllEvents
import com.dranotix.mobile.fansell.data.datamodel.TmxEvents
import com.dranotix.mobile.fansell.data.datamodel.TmxTickets
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface TmxApi {
    @GET("tmx-prod/v1/allEvents.json")
    suspend fun getAllEvents(@HeaderMap headerMap: Map<String, String>,
                   @Query("pagingKey") pagingKey: String,
                   @Query("startTime") startTime: Long): TmxAllEvents

    /**
     * Unlike the other two paths, this one starts with a slash, so any path in the base URL is
     * dropped.
     */
    @GET("/tmx-prod/v1/events.json")
    suspend fun getEvents(@HeaderMap headerMap: Map<String, String>): TmxEvents

    @GET("tmx-prod/v1/events/securetickets/0.json")
    suspend fun getTickets(@HeaderMap headerMap: Map<String, String>,
                 @QueryMap queryMap: Map<String, String>): TmxTickets
}
