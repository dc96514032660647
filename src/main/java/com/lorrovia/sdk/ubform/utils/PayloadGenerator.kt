/*
 * Turns a form and its answers map into the JSON that both submission managers send. Both payloads
 * share basePayload; the passive form payload may add a screenshot and the campaign payload adds
 * campaign_id. Because the payload is built once and kept, a queued passive form is resent with
 * its original timestamp.
 */
package com.lorrovia.sdk.ubform.utils

import com.lorrovia.sdk.ubform.AppInfo
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import org.json.JSONObject

/**
 * Builds what a filled-in form sends: the answers to the form's own fields (blank text and
 * unanswered fields left out), the app and device it comes from, and when.
 */
internal class PayloadGenerator {

    /**
     * {"app_id", "form_id", "data": {fieldId: answer}, "metadata": {...}, "timestamp", "screenshot"?}
     */
    fun generatePassiveFormPayload(
        appInfo: AppInfo,
        form: FormModel,
        answers: Map<String, Any?>,
        screenshotBase64: String?
    ): JSONObject {
        val payload = basePayload(appInfo, form, answers)
        // A null or empty screenshot leaves the key out entirely.
        if (!screenshotBase64.isNullOrEmpty()) payload.put("screenshot", screenshotBase64)
        return payload
    }

    /**
     * As the passive form payload, for a campaign's form, with "campaign_id" and no screenshot.
     */
    fun generateCampaignPayload(
        appInfo: AppInfo,
        campaignId: String,
        form: FormModel,
        answers: Map<String, Any?>
    ): JSONObject = basePayload(appInfo, form, answers).put("campaign_id", campaignId)

    private fun basePayload(appInfo: AppInfo, form: FormModel, answers: Map<String, Any?>): JSONObject {
        val data = JSONObject()
        for (field in form.fields) {
            // Only the form's own fields are read, so extra keys in the answers are ignored, and a
            // null answer such as a rating with no stars is left out. For example, {"f1":" hi
            // ","f2":null,"f3":true} gives data {"f1":"hi","f3":true}.
            val answer = answers[field.id] ?: continue
            // Blank text is skipped, so empty text fields are not sent.
            if (answer is String && answer.isBlank()) continue
            data.put(field.id, if (answer is String) answer.trim() else answer)
        }
        // Read from AppInfo at build time; os_version joins three parts, for example 14.0.1, and
        // battery is converted to a double.
        val metadata = JSONObject()
            .put("app_name", appInfo.appName)
            .put("app_version", appInfo.appVersion)
            .put("sdk_version", AppInfo.SDK_VERSION)
            .put("device", appInfo.device)
            .put("system", appInfo.system)
            .put("os_version", "${appInfo.osVersionMajor}.${appInfo.osVersionMinor}.${appInfo.osVersionPatch}")
            .put("battery", appInfo.batteryLevel.toDouble())
            .put("reachability", appInfo.reachability)
            .put("connectivity", appInfo.connectivity)
            .put("orientation", appInfo.orientation)
            .put("screen", appInfo.displaySize)
            .put("free_memory", appInfo.freeMemory)
            .put("total_memory", appInfo.totalMemory)
        // The timestamp marks when the payload was built, in UTC ISO 8601.
        return JSONObject()
            .put("app_id", appInfo.appId)
            .put("form_id", form.formId)
            .put("data", data)
            .put("metadata", metadata)
            .put("timestamp", getDateFromMilliseconds(System.currentTimeMillis()))
    }
}
