/*
 * Adds moving to a given form page and submitting a campaign to the form navigation contract.
 */
package com.lorrovia.sdk.ubform.sdk.banner

import com.lorrovia.sdk.ubform.sdk.FormNavigation
import com.lorrovia.sdk.ubform.sdk.page.model.PageModel

internal interface BannerInternal : FormNavigation {
    fun goToFormPage(pageModel: PageModel)
    fun submitCampaign()
}
