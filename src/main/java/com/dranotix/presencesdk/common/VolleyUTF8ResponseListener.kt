/*
 * Re-decodes a Volley string response, read as ISO-8859-1, as UTF-8 before passing it to
 * subclasses.
 */
package com.dranotix.presencesdk.common

import com.android.volley.Response

internal abstract class VolleyUTF8ResponseListener : Response.Listener<String> {
    override fun onResponse(response: String?) =
            onJsonResponse(response?.toByteArray(Charsets.ISO_8859_1)?.toString(Charsets.UTF_8))
    abstract fun onJsonResponse(response: String?)
}
