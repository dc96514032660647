/*
 * Attaches telemetry logs to outgoing requests as a Base64-encoded header and reads them back. For
 * each logs value the client emits, an empty value passes the request through unchanged; otherwise
 * a copy with the extra header is emitted.
 */
@file:JvmName("LorroviaHttpRequestKt")

package com.lorrovia.sdk.ubform.net.http

import android.util.Base64
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

private const val TELEMETRY_HEADER_KEY = "telemetry-data"

internal fun LorroviaHttpRequest.addTelemetryToHeader(telemetry: TelemetryClient): Flow<LorroviaHttpRequest> {
    return telemetry.getLogs().flatMapConcat {
        if (it.isEmpty()) {
            return@flatMapConcat flowOf<LorroviaHttpRequest>(this)
        }
        return@flatMapConcat flowOf(object : LorroviaHttpRequest {
            // Base64.DEFAULT wraps its output with line breaks, so those are stripped to keep the
            // header value on one line.
            private val encodedTelemetry = Base64.encodeToString(it.toByteArray(), Base64.DEFAULT).replace("\n", "")
            override val method: String = this@addTelemetryToHeader.method
            override val url : String = this@addTelemetryToHeader.url
            override val body : String? = this@addTelemetryToHeader.body
            // When the original request has no headers, this stays null and no telemetry header is
            // added.
            override val headers : Map<String, String>? =
                this@addTelemetryToHeader.headers?.plus(Pair(TELEMETRY_HEADER_KEY, encodedTelemetry))
        }) }
        ?: flowOf(this)
}

internal fun LorroviaHttpRequest.getTelemetryFromHeader(): String? {
    // Returns null when there are no headers or no telemetry entry.
    return headers?.get(TELEMETRY_HEADER_KEY)?.let { String(Base64.decode(it, 0)) }
}
