/*
 * Backs out of the help order selection screen after an events error. The progress bar is cleared
 * first, then the hosting activity handles a back press as if the user had pressed back.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

/**
 * Lambda that hides the progress bar and calls onBackPressed() on the fragment's activity
 * @param fragment holds the reference to fragment in where this lambda is get callback
 */
internal class HelpOrderSelectionFragmentEventsErrorBackAction(private val fragment: HelpOrderSelectionFragment) : ()-> Unit {

    override fun invoke() {
        fragment.viewModel.hideProgressBar()
        // The progress bar is hidden before leaving the screen. When the fragment is detached the
        // activity is null and nothing navigates.
        fragment.activity?.onBackPressed()
    }
}
