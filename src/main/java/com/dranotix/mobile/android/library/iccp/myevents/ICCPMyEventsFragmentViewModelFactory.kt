/*
 * Builds a view model from the fragment's application; requireActivity throws unless the fragment
 * is attached, so invoke it only then.
 */
package com.dranotix.mobile.android.library.iccp.myevents

internal class ICCPMyEventsFragmentViewModelFactory constructor(private val fragment: ICCPMyEventsFragment) : () -> ICCPMyEventsViewModel {

    override operator fun invoke(): ICCPMyEventsViewModel {
        return ICCPMyEventsViewModel(fragment.requireActivity().application)
    }
}
