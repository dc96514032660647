/*
 * Syncs campaigns between the server and the local DAO and serves them back for display.
 * refreshCampaigns runs the two service calls in order (campaigns first, then the targeting
 * options for their distinct targeting ids), writes the merged rows to the database and emits what
 * the database then holds. getCampaignForEvent and markShown work only on stored rows, so a
 * refresh must have run before an event can find a campaign. getCampaignForm reads the stored form
 * before going to the network.
 */
package com.lorrovia.sdk.ubform.sdk.campaign

import com.lorrovia.sdk.ubform.db.CampaignStatus
import com.lorrovia.sdk.ubform.db.StoredCampaign
import com.lorrovia.sdk.ubform.db.UbDAO
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The app's campaigns as fetched and kept on the device, with their forms.
 */
internal class CampaignStore(
    private val campaignService: CampaignService,
    private val ubDAO: UbDAO
) {

    /**
     * Fetches the campaigns and their targeting rules and keeps them; campaigns the server no
     * longer lists are dropped, the others keep how often they were shown.
     */
    fun refreshCampaigns(appId: String): Flow<List<StoredCampaign>> =
        campaignService.getCampaigns(appId).flatMapConcat { campaigns ->
            campaignService.getTargetingOptions(campaigns.map { it.targetingId }.distinct()).map { rules ->
                val fetched = campaigns.map { it.copy(rule = rules[it.targetingId] ?: "") }
                // Ids the server still lists, used to find stale local rows.
                val fetchedIds = fetched.map { it.id }.toSet()
                // Stored rows missing from the fetch are deleted; an empty fetch removes every
                // stored campaign of the app.
                ubDAO.deleteCampaigns(ubDAO.getCampaigns(appId).map { it.id }.filter { it !in fetchedIds })
                // An insert result of -1 means the row was not inserted, as for an id already
                // stored. Then only status and rule are updated, so the stored timesShown survives
                // the fetched 0. For example, a campaign shown once and still listed keeps
                // timesShown 1, and getCampaignForEvent keeps skipping it.
                fetched.forEach { campaign ->
                    if (ubDAO.insertCampaign(appId, campaign) == -1L) {
                        ubDAO.updateCampaignStatus(campaign.id, campaign.status)
                        ubDAO.updateCampaignRule(campaign.id, campaign.rule)
                    }
                }
                // The emitted list is re-read from the database, so it carries stored timesShown
                // values rather than the fetched zeros.
                ubDAO.getCampaigns(appId)
            }
        }

    /**
     * The active campaign kept for this event, never shown before, or null.
     */
    fun getCampaignForEvent(appId: String, event: String): StoredCampaign? =
        ubDAO.getCampaigns(appId).firstOrNull {
            // The rule holds the event name from the targeting options, so matching is exact
            // string equality, and a campaign with no option has an empty rule. timesShown must be
            // 0, so once markShown has run the campaign is never picked again; the first match in
            // DAO order wins.
            it.status == CampaignStatus.ACTIVE.status && it.rule == event && it.timesShown == 0
        }

    /**
     * The campaign's form, from the device when kept, else fetched and kept.
     */
    fun getCampaignForm(campaign: StoredCampaign): Flow<FormModel> {
        // An empty string means no form has been kept yet.
        val cached = ubDAO.getCampaignForm(campaign.id)
        // Cached JSON is parsed with the campaign's formId, just as the fetch path does, so both
        // paths give the same model.
        if (cached.isNotEmpty()) return flowOf(FormModel.fromJson(campaign.formId, org.json.JSONObject(cached)))
        // The raw JSON string is stored before it is parsed, and that stored string is what the
        // next call parses.
        return campaignService.getCampaignForm(campaign.formId)
            .onEach { ubDAO.updateCampaignForm(campaign.id, it.toString()) }
            .map { FormModel.fromJson(campaign.formId, it) }
    }

    /**
     * Writes the passed object's count plus one, so a count of 0 becomes 1 and getCampaignForEvent
     * no longer returns this campaign.
     */
    fun markShown(campaign: StoredCampaign) {
        ubDAO.updateCampaignTimesShown(campaign.id, campaign.timesShown + 1)
    }
}
