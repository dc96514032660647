/*
 * Converts a feedback to and from a JSON object string with the keys id, formId and payload.
 * fromJsonString throws JSONException when id or formId is missing or when payload is not an
 * object, so a stored string round-trips only in that shape.
 */
package com.lorrovia.sdk.ubform.net

import org.json.JSONException
import org.json.JSONObject

/**
 * A feedback as it is sent and, when sending fails, kept in the retry queue: its id, the form it
 * answers and the payload.
 */
internal class PayloadPassiveForm(
    var id: String,
    val formId: String,
    val payload: JSONObject
) {

    @Throws(JSONException::class)
    fun toJsonString(): String =
        JSONObject().put("id", id).put("formId", formId).put("payload", payload).toString()

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJsonString(json: String): PayloadPassiveForm {
            val obj = JSONObject(json)
            return PayloadPassiveForm(obj.getString("id"), obj.getString("formId"), obj.getJSONObject("payload"))
        }
    }
}
