/*
 * Defines the callback interface an HTTP client implements and adapts it to a flow for the SDK's
 * coroutines. call runs execute inside callbackFlow: success sends the one response and closes the
 * flow, and failure closes it with a LorroviaHttpException that carries the response. awaitClose
 * keeps the flow open until one of these happens. Each collection runs execute again.
 */
package com.lorrovia.sdk.ubform.net.http

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Runs the SDK's HTTP calls; an app may give its own.
 */
interface LorroviaHttpClient {
    fun execute(request: LorroviaHttpRequest, listener: LorroviaHttpListener)
}

interface LorroviaHttpListener {
    fun onSuccess(response: LorroviaHttpResponse)

    fun onFailure(response: LorroviaHttpResponse)
}

/**
 * A status code (null when no answer came), the body, and the error on failure.
 */
data class LorroviaHttpResponse(val statusCode: Int?, val body: String?, val error: String? = null)

internal class LorroviaHttpException(val response: LorroviaHttpResponse) :
    Exception("HTTP ${response.statusCode}: ${response.error}")

/**
 * The call as a flow: one response on success, a [LorroviaHttpException] on failure.
 */
internal fun LorroviaHttpClient.call(request: LorroviaHttpRequest): Flow<LorroviaHttpResponse> = callbackFlow {
    execute(request, object : LorroviaHttpListener {
        override fun onSuccess(response: LorroviaHttpResponse) {
            trySend(response)
            close()
        }

        override fun onFailure(response: LorroviaHttpResponse) {
            close(LorroviaHttpException(response))
        }
    })
    awaitClose()
}
