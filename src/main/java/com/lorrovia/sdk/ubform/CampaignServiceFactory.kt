/*
 * Builds a CampaignService by looking up the HTTP client and the request builder from the
 * component, and passes them to the constructor in that order. Both types must be bound before
 * this factory is invoked.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService

internal object CampaignServiceFactory : (Component) -> CampaignService {
    override fun invoke(component: Component): CampaignService {
        val httpClient = component.get(LorroviaHttpClient::class)
        val requestBuilder = component.get(RequestBuilderInterface::class)
        return CampaignService(httpClient, requestBuilder)
    }
}
