/*
 * OkHttp interceptor that puts the locally stored data extension token on every outgoing request.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.remote

import com.dranotix.android.shared.data.salesforce.dataextension.auth.local.DataExtensionAuthLocalDataSource
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored access token, when there is one, as a bearer token.
 */
class DataExtensionAccessTokenInterceptor(
    private val dataExtensionAuthLocalDataSource: DataExtensionAuthLocalDataSource
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = dataExtensionAuthLocalDataSource.getAccessToken()
        // Without a token the request goes out unchanged, and a 401 reply lets the authenticator
        // fetch one; header() replaces any Authorization value already set.
        val request = if (token.isNullOrEmpty()) chain.request() else
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        return chain.proceed(request)
    }
}
