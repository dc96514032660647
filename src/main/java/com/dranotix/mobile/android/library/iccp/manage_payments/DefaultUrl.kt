/*
 * Builds the default manage-payments address on each call by running ICCPUrl's builder through
 * managePayments, tmol, language and smartQue.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

import com.dranotix.android.shared.util.ICCPUrl

internal object DefaultUrl : () -> String {
    override fun invoke() = ICCPUrl
            .Builder()
            .managePayments()
            .tmol()
            .language()
            .smartQue()
            .build()
}
