/*
 * Retrofit service that fetches listing eligibility for one event, authenticated by a cookie
 * header.
 */
package com.dranotix.mobile.fansell.data.network

import com.dranotix.mobile.fansell.data.datamodel.Eligibilities
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface EligibilityApi {
    /**
     * The leading slash resolves this path against the host root.
     */
    @GET("/list-tickets/json/event/{id}")
    suspend fun getEligibility(
        @Header("Cookie") cookie: String,
        @Path("id") id: String
    ): com.dranotix.mobile.fansell.data.datamodel.Eligibilities
}
