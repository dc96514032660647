/*
 * Wraps the campaign endpoints: each method builds a request with the request builder, runs it
 * through the HTTP client's call flow and maps the reply. A null body is parsed as "{}", so a
 * reply without the expected array yields an empty list or map rather than an error. getCampaigns
 * leaves the rule blank and timesShown at 0, and CampaignStore joins those rows with what
 * getTargetingOptions returns. The view and submission calls map the reply to Unit, so callers
 * only learn whether the call emitted or failed.
 */
package com.lorrovia.sdk.ubform.sdk.campaign

import com.lorrovia.sdk.ubform.db.CampaignStatus
import com.lorrovia.sdk.ubform.db.StoredCampaign
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.net.http.call
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * The campaign calls: the app's campaigns, their targeting rules and forms, views and answers.
 */
internal class CampaignService(
    private val httpClient: LorroviaHttpClient,
    private val requestBuilder: RequestBuilderInterface
) {

    /**
     * {"campaigns":[{"id","status","form_id","targeting_id","created_at","banner_position"}]};
     * the rule is filled in from the targeting options.
     */
    fun getCampaigns(appId: String): Flow<List<StoredCampaign>> =
        httpClient.call(requestBuilder.requestGetCampaigns(appId)).map { response ->
            val campaigns = JSONObject(response.body ?: "{}").optJSONArray("campaigns")
            (0 until (campaigns?.length() ?: 0)).map { index ->
                val json = campaigns!!.getJSONObject(index)
                // Each entry must have an "id", since getString throws and fails the whole flow.
                // Status defaults to inactive, banner position to bottom, and the other strings to
                // empty. timesShown starts at 0; the store keeps the stored count and fills the
                // rule.
                StoredCampaign(
                    id = json.getString("id"),
                    status = json.optString("status", CampaignStatus.INACTIVE.status),
                    timesShown = 0,
                    formId = json.optString("form_id"),
                    targetingId = json.optString("targeting_id"),
                    createdAt = json.optString("created_at"),
                    bannerPosition = json.optString("banner_position", "bottom"),
                    rule = ""
                )
            }
        }

    /**
     * {"options":[{"id", "event"}]} as targeting id to the event that triggers it.
     */
    fun getTargetingOptions(targetingIds: List<String>): Flow<Map<String, String>> =
        httpClient.call(requestBuilder.requestGetAllTargetingOptions(ArrayList(targetingIds))).map { response ->
            val options = JSONObject(response.body ?: "{}").optJSONArray("options")
            (0 until (options?.length() ?: 0)).associate { index ->
                val json = options!!.getJSONObject(index)
                // associate overwrites on a repeated key, so a duplicate id keeps the last entry's
                // event; a missing event maps to an empty string.
                json.getString("id") to json.optString("event")
            }
        }

    /**
     * Returns raw JSON so the store can cache its string form and then parse it.
     */
    fun getCampaignForm(formId: String): Flow<JSONObject> =
        httpClient.call(requestBuilder.requestGetCampaignForm(formId)).map { JSONObject(it.body ?: "{}") }

    /**
     * The increment is sent as {"views": 1}; the reply body is ignored.
     */
    fun incrementViews(campaignId: String): Flow<Unit> =
        httpClient.call(requestBuilder.requestIncrementCampaignViews(campaignId, JSONObject().put("views", 1))).map { }

    /**
     * The payload comes from PayloadGenerator.generateCampaignPayload; the reply body is dropped.
     */
    fun submitCampaign(campaignId: String, payload: JSONObject): Flow<Unit> =
        httpClient.call(requestBuilder.requestPostCampaignSubmission(campaignId, payload)).map { }
}
