package com.dranotix.mobile.android.library.iccp.myevents

import android.app.Application

internal class ICCPMyEventsFragmentViewModelFactory constructor(private val fragment: ICCPMyEventsFragment) : () -> ICCPMyEventsViewModel {

    override operator fun invoke(): ICCPMyEventsViewModel {
        val app: Application = fragment.requireActivity().application
        return ICCPMyEventsViewModel(app)
    }
}
