/*
 * Adapts each SDK request to a Volley request and adds it to the queue, which runs it off the main
 * thread and calls the listener back. createRequestQueue creates the queue once under a lock, and
 * later calls return the same queue whatever context they pass.
 */
package com.lorrovia.sdk.ubform.net.http

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * The SDK's own HTTP client, on a Volley request queue.
 */
internal class UbInternalClient(
    private val requestQueue: RequestQueue,
    private val requestAdapter: UbRequestAdapter
) : LorroviaHttpClient {

    override fun execute(request: LorroviaHttpRequest, listener: LorroviaHttpListener) {
        requestQueue.add(requestAdapter.adapt(request, listener))
    }

    companion object {
        private var queue: RequestQueue? = null

        /**
         * One queue per process, so its worker threads are started once.
         */
        @Synchronized
        fun createRequestQueue(context: Context): RequestQueue =
            queue ?: Volley.newRequestQueue(context.applicationContext).also { queue = it }
    }
}
