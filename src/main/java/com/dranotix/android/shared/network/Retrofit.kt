/*
 * Each call builds a new OkHttpClient and Retrofit; @JvmOverloads gives Java callers one-, two-
 * and three-argument versions.
 */
package com.dranotix.android.shared.network

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit clients with Gson bodies for the given server; an interceptor and an authenticator
 * are added when given.
 */
object Retrofit {
    @JvmStatic
    @JvmOverloads
    fun getRetrofitBuilder(
        serverUrl: String,
        accessTokenInterceptor: Interceptor? = null,
        authenticator: Authenticator? = null
    ): retrofit2.Retrofit {
        val client = OkHttpClient.Builder().apply {
            // Added as an application interceptor, so it runs once per call; the authenticator is
            // asked by OkHttp to retry after a 401 response.
            accessTokenInterceptor?.let { addInterceptor(it) }
            authenticator?.let { authenticator(it) }
        }.build()
        return retrofit2.Retrofit.Builder()
            .baseUrl(serverUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
