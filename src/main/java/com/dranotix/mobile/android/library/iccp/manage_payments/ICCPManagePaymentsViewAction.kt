/*
 * Type of the one-off actions the view model posts through its action stream.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

enum class ICCPManagePaymentsViewAction {
}
