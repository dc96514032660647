package com.dranotix.mobile.android.library.iccp.manage_payments

class OnPageFinishedRunnable(private val fragment: ICCPManagePaymentsFragment) : Runnable {
    override fun run() {
        fragment.setLoading(false)
    }
}
