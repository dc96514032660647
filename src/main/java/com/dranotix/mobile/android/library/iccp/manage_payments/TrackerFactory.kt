/*
 * Creates a fresh ICCPManagePaymentsTrackerImpl every time it is invoked.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

internal object TrackerFactory : () -> ICCPManagePaymentsTrackerImpl {
    override fun invoke() = ICCPManagePaymentsTrackerImpl()
}
