/*
 * Parses pages and their fields from form JSON; a missing fields array gives a page with no
 * fields, and a missing page id an empty one.
 */
package com.lorrovia.sdk.ubform.sdk.page.model

import org.json.JSONObject

/**
 * One page of a form and its fields.
 */
internal data class PageModel(val id: String, val fields: List<FieldModel>) {

    companion object {
        fun fromJson(json: JSONObject): PageModel {
            val fields = json.optJSONArray("fields")
            return PageModel(
                json.optString("id"),
                (0 until (fields?.length() ?: 0)).map { FieldModel.fromJson(fields!!.getJSONObject(it)) }
            )
        }
    }
}

/**
 * A form field: its id, type ("text", "textArea", "email", "rating", "checkbox"...), title and
 * whether it must be answered.
 */
internal data class FieldModel(val id: String, val type: String, val title: String, val required: Boolean) {

    /**
     * All three types render as a five-star bar, and the first such field's answer becomes the
     * FeedbackResult rating.
     */
    val isRating: Boolean get() = type == "rating" || type == "star" || type == "mood"

    companion object {
        /**
         * "id" is required, so getString throws and fails the whole form parse when it is missing;
         * the type defaults to text and required to false.
         */
        fun fromJson(json: JSONObject) = FieldModel(
            json.getString("id"),
            json.optString("type", "text"),
            json.optString("title"),
            json.optBoolean("required", false)
        )
    }
}
