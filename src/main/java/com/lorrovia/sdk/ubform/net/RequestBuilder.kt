/*
 * Builds each API call as a UbHttpRequest from the method, the base URL joined with the endpoint
 * path, the JSON body as text, and the common headers from HttpRequestHelper. Path pieces that
 * come from ids are URL-encoded, and a Content-Type header is added only to requests that have a
 * body.
 */
package com.lorrovia.sdk.ubform.net

import com.lorrovia.sdk.ubform.net.http.HttpRequestHelper
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpRequest
import com.lorrovia.sdk.ubform.net.http.UbHttpRequest
import org.json.JSONObject
import java.net.URLEncoder

/**
 * The SDK's endpoints under [baseUrl].
 */
internal class RequestBuilder(baseUrl: String, private val helper: HttpRequestHelper) : RequestBuilderInterface {

    /**
     * Trailing slashes are dropped because every path starts with one, so a base ending in v1/
     * plus /features gives v1/features with a single slash.
     */
    private val base = baseUrl.trimEnd('/')

    override fun requestPostPassiveFormResult(payload: JSONObject) = request("POST", "/feedback", payload)

    override fun requestGetPassiveForm(formId: String) = request("GET", "/forms/${encode(formId)}")

    override fun requestPostCampaignSubmission(campaignId: String, payload: JSONObject) =
        request("POST", "/campaigns/${encode(campaignId)}/feedback", payload)

    override fun requestPatchCampaignSubmission(feedbackId: String, campaignId: String, body: JSONObject) =
        request("PATCH", "/campaigns/${encode(campaignId)}/feedback/${encode(feedbackId)}", body)

    override fun requestIncrementCampaignViews(campaignId: String, body: JSONObject) =
        request("POST", "/campaigns/${encode(campaignId)}/views", body)

    override fun requestGetCampaigns(appId: String) = request("GET", "/apps/${encode(appId)}/campaigns")

    override fun requestGetCampaignForm(campaignFormId: String) = request("GET", "/campaigns/forms/${encode(campaignFormId)}")

    /**
     * Each id is encoded before joining, so a comma inside an id becomes %2C and only the
     * separators stay literal commas; the ids a and b c give ids=a,b+c.
     */
    override fun requestGetAllTargetingOptions(targetingIds: ArrayList<String>) =
        request("GET", "/targeting-options?ids=" + targetingIds.joinToString(",") { encode(it) })

    override fun requestGetFeatures() = request("GET", "/features")

    private fun request(method: String, path: String, body: JSONObject? = null): LorroviaHttpRequest {
        val headers = helper.headers().toMutableMap()
        // For example, GET /features carries only the helper's headers, while POST /feedback also
        // gets Content-Type application/json.
        if (body != null) headers["Content-Type"] = "application/json"
        return UbHttpRequest(method, base + path, body?.toString(), headers)
    }

    /**
     * URLEncoder does form encoding, so a space becomes + and a slash becomes %2F, which keeps an
     * id from adding path segments.
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    companion object {
        /** The SDK's API. */
        const val BASE_URL = "https://api.lorrovia.example/v1"
    }
}
