/*
 * Builds a CampaignStore from the CampaignService and UbDAO held by the component, so both
 * bindings must be resolvable when this factory runs.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.db.UbDAO
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignStore

internal object CampaignStoreFactory : (Component) -> CampaignStore {
    override fun invoke(component: Component): CampaignStore {
        val campaignService = component.get(CampaignService::class)
        val ubDAO = component.get(UbDAO::class)
        return CampaignStore(campaignService, ubDAO)
    }
}
