/*
 * Builds the SDK's endpoint requests without sending them. Passive-form calls take a form id or a
 * JSON payload. Campaign calls take the campaign id separately from the JSON body, and a patch
 * also needs the feedback id. The features request needs no arguments, and targeting options are
 * fetched for a list of ids in one request.
 */
package com.lorrovia.sdk.ubform.net

import com.lorrovia.sdk.ubform.net.http.LorroviaHttpRequest

import org.json.JSONObject

/**
 * Each method returns a LorroviaHttpRequest for one endpoint call; PassiveFormService receives an
 * implementation together with the HTTP client.
 */
internal interface RequestBuilderInterface {

    fun requestPostPassiveFormResult(payload: JSONObject): LorroviaHttpRequest

    fun requestGetPassiveForm(formId: String): LorroviaHttpRequest

    fun requestPostCampaignSubmission(campaignId: String, payload: JSONObject): LorroviaHttpRequest

    fun requestPatchCampaignSubmission(feedbackId: String, campaignId: String, body: JSONObject): LorroviaHttpRequest

    fun requestIncrementCampaignViews(campaignId: String, body: JSONObject): LorroviaHttpRequest

    fun requestGetCampaigns(appId: String): LorroviaHttpRequest

    fun requestGetCampaignForm(campaignFormId: String): LorroviaHttpRequest

    fun requestGetAllTargetingOptions(targetingIds: ArrayList<String>): LorroviaHttpRequest

    fun requestGetFeatures(): LorroviaHttpRequest
}
