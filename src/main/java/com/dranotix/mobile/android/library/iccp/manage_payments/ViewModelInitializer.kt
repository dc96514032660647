package com.dranotix.mobile.android.library.iccp.manage_payments

internal class ViewModelInitializer(
    private val fragment: ICCPManagePaymentsFragment
) : () -> ICCPManagePaymentsViewModel {

    override fun invoke() = ICCPManagePaymentsViewModel(fragment.requireActivity().application)
}
