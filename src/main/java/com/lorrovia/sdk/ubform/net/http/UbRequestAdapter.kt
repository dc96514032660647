/*
 * Wraps an SDK request in an anonymous Volley Request whose headers and body come from the SDK
 * request. A success is parsed into a LorroviaHttpResponse and delivered to onSuccess, and any
 * Volley error goes to onFailure. Caching is switched off, so every call goes to the network.
 */
package com.lorrovia.sdk.ubform.net.http

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.nio.charset.Charset

/**
 * Turns an SDK request into a Volley request that answers the listener.
 */
internal class UbRequestAdapter {

    fun adapt(request: LorroviaHttpRequest, listener: LorroviaHttpListener): Request<LorroviaHttpResponse> =
        object : Request<LorroviaHttpResponse>(volleyMethod(request.method), request.url, Response.ErrorListener { error ->
            val network = error.networkResponse
            // networkResponse is null when no answer arrived, such as on a timeout, which gives a
            // null status and body; the error's toString fills the error field.
            listener.onFailure(
                LorroviaHttpResponse(network?.statusCode, network?.data?.let { String(it, Charsets.UTF_8) }, error.toString())
            )
        }) {
            override fun getHeaders(): MutableMap<String, String> = request.headers.orEmpty().toMutableMap()

            override fun getBody(): ByteArray? = request.body?.toByteArray(Charsets.UTF_8)

            override fun getBodyContentType(): String = "application/json; charset=utf-8"

            override fun parseNetworkResponse(response: NetworkResponse): Response<LorroviaHttpResponse> {
                // The body is decoded with the charset named in Content-Type, falling back to
                // UTF-8.
                val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))
                return Response.success(
                    LorroviaHttpResponse(response.statusCode, response.data?.let { String(it, charset) }),
                    HttpHeaderParser.parseCacheHeaders(response)
                )
            }

            override fun deliverResponse(response: LorroviaHttpResponse) {
                listener.onSuccess(response)
            }
        }.apply { setShouldCache(false) }

    /**
     * Methods are matched case-insensitively, so patch works like PATCH. Any other method throws
     * IllegalArgumentException from adapt, before anything is queued.
     */
    private fun volleyMethod(method: String): Int = when (method.uppercase()) {
        "GET" -> Request.Method.GET
        "POST" -> Request.Method.POST
        "PUT" -> Request.Method.PUT
        "DELETE" -> Request.Method.DELETE
        "PATCH" -> Request.Method.PATCH
        else -> throw IllegalArgumentException("Unsupported method $method")
    }
}
