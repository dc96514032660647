/*
 * Tracks actions by handing each parameter map unchanged to UalAnalyticsDelegate.trackAction.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate

class ICCPManagePaymentsTrackerImpl : ICCPManagePaymentsTracker {
    override fun trackAction(params: Map<String, String>) = UalAnalyticsDelegate.trackAction(params)
}
