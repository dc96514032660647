/*
 * Reports clicks on the update primer screen. The soft or hard category is chosen from
 * isSoftUpdate at the moment of each call, and the action is always Click.
 */
package com.dranotix.mobile.android.library.util

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate

object PrimerScreenTrackingUtil {
    const val EVENT_LABEL_DOWNLOAD_IMG = "Download on App Store (image)"
    const val EVENT_LABEL_DOWNLOAD_BTTN = "Download Now"
    const val EVENT_LABEL_CONTINUE = "Continue to App"

    /**
     * A single flag shared by every caller of this object; set it before calling trackClickAction,
     * because the category is read on each call.
     */
    var isSoftUpdate = false

    private fun getEventCategory() =
        if (isSoftUpdate) EVENT_CATEGORY_SOFT else EVENT_CATEGORY_HARD

    private const val EVENT_ACTION_CLICK = "Click"

    private const val EVENT_CATEGORY_HARD = "Decommissioning Legacy App - Hard Update"
    private const val EVENT_CATEGORY_SOFT = "Decommissioning Legacy App - Soft Update"

    fun trackClickAction(eventLabel: String){
        UalAnalyticsDelegate.trackAction(
            getEventCategory(),
            eventLabel,
            EVENT_ACTION_CLICK
        )
    }
}
