/*
 * Runs the campaign view and submission calls as fire-and-forget coroutines in the given scope. A
 * failure is only logged and is never queued for retry, unlike passive feedback. The returned Job
 * lets a caller wait for the call or cancel it.
 */
package com.lorrovia.sdk.ubform.sdk.campaign

import com.lorrovia.sdk.ubform.AppInfo
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Sends a campaign's view and its filled-in form.
 */
internal class CampaignSubmissionManager(
    private val appInfo: AppInfo,
    private val campaignService: CampaignService,
    private val payloadGenerator: PayloadGenerator,
    private val coroutineScope: CoroutineScope
) {

    /**
     * The empty collect is what runs the cold flow; without it no request would be sent.
     */
    fun reportView(campaignId: String): Job = coroutineScope.launch {
        campaignService.incrementViews(campaignId)
            .catch { LoggingUtils.logError("Campaign view not sent. ${it.localizedMessage}") }
            .collect { }
    }

    fun submit(campaignId: String, form: FormModel, answers: Map<String, Any?>): Job = coroutineScope.launch {
        // The payload is built inside the coroutine, from the answers map exactly as it was passed
        // in.
        val payload = payloadGenerator.generateCampaignPayload(appInfo, campaignId, form, answers)
        campaignService.submitCampaign(campaignId, payload)
            .catch { LoggingUtils.logError("Campaign feedback not sent. ${it.localizedMessage}") }
            .collect { LoggingUtils.logInfo("Campaign feedback sent") }
    }
}
