/*
 * Supplies the campaign module with a new PayloadGenerator and ignores the component it receives.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.utils.PayloadGenerator

internal object CampaignPayloadGeneratorFactory : (Component) -> PayloadGenerator {
    override fun invoke(component: Component): PayloadGenerator =
        PayloadGenerator()
}
