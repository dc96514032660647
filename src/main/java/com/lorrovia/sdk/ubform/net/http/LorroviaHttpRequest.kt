/*
 * Describes a request an HTTP client must carry out. UbHttpRequest is the data class the SDK's
 * request builder fills in, with the body already serialized to text.
 */
package com.lorrovia.sdk.ubform.net.http

/**
 * One HTTP call: method ("GET", "POST", "PATCH"...), URL, JSON body and headers.
 */
interface LorroviaHttpRequest {
    val method: String
    val url: String
    val body: String?
    val headers: Map<String, String>?
}

internal data class UbHttpRequest(
    override val method: String,
    override val url: String,
    override val body: String?,
    override val headers: Map<String, String>?
) : LorroviaHttpRequest
