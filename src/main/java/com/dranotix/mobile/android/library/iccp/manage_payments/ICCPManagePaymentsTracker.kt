/*
 * Sends one analytics action, given as string key-value pairs.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

interface ICCPManagePaymentsTracker {
    fun trackAction(params: Map<String, String>)
}
