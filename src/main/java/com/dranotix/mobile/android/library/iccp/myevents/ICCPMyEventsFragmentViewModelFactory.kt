package com.dranotix.mobile.android.library.iccp.myevents

import android.app.Application

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ICCPMyEventsFragmentViewModelFactory constructor(private val fragment: ICCPMyEventsFragment) : Lambda<ICCPMyEventsViewModel>(0), Function0<ICCPMyEventsViewModel> {

    override operator fun invoke(): ICCPMyEventsViewModel {
        val app: Application = fragment.requireActivity().application
        return ICCPMyEventsViewModel(app)
    }
}
