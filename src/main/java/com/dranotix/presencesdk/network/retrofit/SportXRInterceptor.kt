/*
 * OkHttp interceptor that marks each request as SportXR and replaces its authorization with the
 * session's host token.
 */
package com.dranotix.presencesdk.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Added after SessionInterceptor on clients of SportXR teams: the host token of such a session is
 * issued by the team's identity service, so every request says so and carries that token as the
 * bearer, whatever backend flag the request has.
 */
class SportXRInterceptor(private val data: SessionInterceptor.Data) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any earlier value, so an Authorization set by an earlier interceptor
        // is overwritten. data.hostToken is read again for every request.
        val request = chain.request().newBuilder()
            .header("x-tmx-sportxr", "true")
            .header("Authorization", "Bearer ${data.hostToken}")
            .build()
        return chain.proceed(request)
    }
}
