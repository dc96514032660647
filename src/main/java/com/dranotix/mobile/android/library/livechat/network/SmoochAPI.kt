/*
 * Declares Retrofit suspend endpoints that request a signed JWT from either the preprod or the
 * prod signing path, passing the user id as a query parameter plus caller-built headers.
 */
package com.dranotix.mobile.android.library.livechat.network

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface SmoochAPI {
    @GET("/sunco-preprod/v1/sign")
    suspend fun getJWTTokenPreProd(
        @Query("userId") email: String,
        @HeaderMap headers: Map<String, String>
    ): SmoochJWTTokenResponse

    @GET("/sunco-prod/v1/sign")
    suspend fun getJWTTokenProd(
        @Query("userId") email: String,
        @HeaderMap headers: Map<String, String>
    ): SmoochJWTTokenResponse
}
