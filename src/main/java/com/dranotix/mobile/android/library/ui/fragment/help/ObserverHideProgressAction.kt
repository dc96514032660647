package com.dranotix.mobile.android.library.ui.fragment.help

/**
 * Lambda that hides the progress bar once the error dialog is dismissed
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class ObserverHideProgressAction(private val fragment: HelpOrderSelectionFragment) : ()-> Unit {

    /**
     * Runs as the dismiss callback passed to displayDialog. It only hides the progress bar.
     */
    override fun invoke() {
        fragment.viewModel.hideProgressBar()
    }
}
