/*
 * Retrofit endpoint and Gson models for the client-credentials token call.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.remote

import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DataExtensionAuthService {
    /**
     * The leading slash makes Retrofit resolve the path from the host of the base URL, replacing
     * any base path.
     */
    @POST("/v2/token")
    fun getAccessToken(@Body request: DataExtensionAuthRequest): Call<DataExtensionAuthResponse>
}

data class DataExtensionAuthRequest(
    @SerializedName("grant_type") val grantType: String,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String
)

/**
 * Fields absent from the JSON stay null.
 */
data class DataExtensionAuthResponse(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("expires_in") val expiresIn: Long? = null
)
