/*
 * Parses a form from server JSON and writes it back in the same shape, so it can travel in a
 * fragment Bundle and be parsed again. The form id is passed to fromJson rather than read from the
 * JSON. fields flattens all pages in order, and both the fragment and PayloadGenerator work from
 * that flat list.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import com.lorrovia.sdk.ubform.sdk.page.model.FieldModel
import com.lorrovia.sdk.ubform.sdk.page.model.PageModel
import org.json.JSONObject

/**
 * A feedback form as the server describes it:
 * {"title":..., "mainButtonText":..., "pages":[{"id":..., "fields":[{"id","type","title","required"}]}]}.
 */
internal data class FormModel(
    val formId: String,
    val title: String,
    val mainButtonText: String,
    val pages: List<PageModel>
) {
    val fields: List<FieldModel> get() = pages.flatMap { it.fields }

    fun toJson(): String = json.toString()

    /**
     * Rebuilt on every access, writing the same keys FieldModel.fromJson and PageModel.fromJson
     * read.
     */
    private val json: JSONObject
        get() = JSONObject()
            .put("id", formId)
            .put("title", title)
            .put("mainButtonText", mainButtonText)
            .put("pages", org.json.JSONArray(pages.map { page ->
                JSONObject().put("id", page.id).put("fields", org.json.JSONArray(page.fields.map {
                    JSONObject().put("id", it.id).put("type", it.type).put("title", it.title).put("required", it.required)
                }))
            }))

    companion object {
        const val DEFAULT_BUTTON_TEXT = "Submit"

        // A missing or empty mainButtonText becomes "Submit", and a missing pages array gives a
        // form with no fields.
        fun fromJson(formId: String, json: JSONObject): FormModel {
            val pages = json.optJSONArray("pages")
            return FormModel(
                formId,
                json.optString("title"),
                json.optString("mainButtonText", "").ifEmpty { DEFAULT_BUTTON_TEXT },
                (0 until (pages?.length() ?: 0)).map { PageModel.fromJson(pages!!.getJSONObject(it)) }
            )
        }
    }
}
