/*
 * Turns an app event into the campaign to show, as a flow that LorroviaInternal.sendEvent
 * collects. For each emission of the refresh it looks up a campaign for the event, and when there
 * is none it emits a single null, which the caller skips.
 */
package com.lorrovia.sdk.ubform.sdk.campaign

import com.lorrovia.sdk.ubform.db.StoredCampaign
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Finds the campaign an event triggers: the campaigns are refreshed, the first active one for
 * the event not yet shown is marked shown, its view reported, and its form loaded.
 */
internal class CampaignManager(
    private val appId: String,
    private val campaignStore: CampaignStore,
    private val submissionManager: CampaignSubmissionManager
) {

    fun onEvent(event: String): Flow<Pair<StoredCampaign, FormModel>?> =
        campaignStore.refreshCampaigns(appId).flatMapConcat {
            val campaign = campaignStore.getCampaignForEvent(appId, event)
            if (campaign == null) {
                flowOf(null)
            } else {
                // markShown and reportView run for each form emitted, before the pair goes on, so
                // a campaign counts as shown even if the caller cannot add its fragment. When the
                // form fails to load, neither of them runs.
                campaignStore.getCampaignForm(campaign)
                    .onEach {
                        campaignStore.markShown(campaign)
                        submissionManager.reportView(campaign.id)
                    }
                    .map { campaign to it }
            }
        }
}
