/*
 * Adds login credentials to each request, choosing between an Archtics set and a host set by a
 * per-request flag header. Tokens and emails come from the Data given at construction, so one
 * interceptor serves one fixed session.
 */
package com.dranotix.presencesdk.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

class SessionInterceptor(private val data: Data) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBuilder = request.newBuilder()

        // Requests flagged with "isArchtics" get the Archtics credentials, all others the host ones
        val isArchtics = request.header("isArchtics")
        // Only the exact string "true" selects Archtics. A missing header or any other value, such
        // as "TRUE", takes the host branch. The flag header itself stays on the outgoing request.
        return if (isArchtics == "true") {
            requestBuilder.header("Access-Token-Archtics", data.archticsToken)
            requestBuilder.header("Member-Id", data.memberId)
            requestBuilder.header("x-tmx-email-archtics", data.archticsEmail)
            // The Archtics token is sent twice: once in its own header and once as the Bearer
            // Authorization value.
            requestBuilder.header("Authorization", "Bearer ${data.archticsToken}")

            chain.proceed(requestBuilder.build())
        } else {
            requestBuilder.header("Access-Token-Host", data.hostToken)
            requestBuilder.header("x-tmx-email-host", data.hostEmail)
            requestBuilder.header("Authorization", "Bearer ${data.hostToken}")

            chain.proceed(requestBuilder.build())
        }
    }

    data class Data(
        val hostToken: String,
        val archticsToken: String,
        val memberId: String,
        val hostEmail: String,
        val archticsEmail: String
    )
}
