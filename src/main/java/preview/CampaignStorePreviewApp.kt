/*
 * Maps each campaign form emitted by the service for a campaign id to its formId.
 */
package preview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CampaignStorePreviewApp(private val service: CampaignServicePreviewApp) {
    fun getCampaignForm(campaignId: String): Flow<String> = service.getCampaignForm(campaignId).map {
        it.formId
    }
}
