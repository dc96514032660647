/*
 * Builds a CampaignSubmissionManager by pulling AppInfo, CampaignService, PayloadGenerator and a
 * CoroutineScope from the component, and passes them to the constructor in that order. Each type
 * must be bound when the factory runs. Of these four, CoroutineScope is the only one that no
 * module created in LorroviaDI binds.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignSubmissionManager
import com.lorrovia.sdk.ubform.utils.PayloadGenerator

import kotlinx.coroutines.CoroutineScope

internal object CampaignSubmissionManagerFactory : (Component) -> CampaignSubmissionManager {
    override fun invoke(component: Component): CampaignSubmissionManager {
        val appInfo = component.get(AppInfo::class)
        val campaignService = component.get(CampaignService::class)
        val payloadGenerator = component.get(PayloadGenerator::class)
        val coroutineScope = component.get(CoroutineScope::class)

        return CampaignSubmissionManager(appInfo, campaignService, payloadGenerator, coroutineScope)
    }
}
