/*
 * Builds the Intent that signals a form has closed. The form type picks both the action string and
 * the extra key under which the feedback result is stored.
 */
package com.lorrovia.sdk.ubform.sdk.form

import android.content.Intent
import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult

internal class IntentCloserFactory {
    companion object {
        @JvmStatic
        fun createIntent(formType: FormType, feedbackResult: FeedbackResult?): Intent =
            when (formType) {
                FormType.CAMPAIGN -> Intent("com.lorrovia.closeCampaign").apply {
                    putExtra("feedbackResultCampaign", feedbackResult)
                }
                FormType.PASSIVE_FEEDBACK -> Intent("com.lorrovia.closeForm").apply {
                    putExtra("feedbackResult", feedbackResult)
                }
            }
    }
}
