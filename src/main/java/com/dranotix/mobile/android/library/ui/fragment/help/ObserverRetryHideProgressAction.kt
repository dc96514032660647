package com.dranotix.mobile.android.library.ui.fragment.help

/**
 * Lambda that hides the progress bar once the error dialog is dismissed
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class ObserverRetryHideProgressAction(private val fragment: HelpOrderSelectionFragment) : ()-> Unit {

    /**
     * Used as the dismiss callback of the retry observer's error dialog. It hides the progress
     * bar.
     */
    override fun invoke() {
        fragment.viewModel.hideProgressBar()
    }
}
