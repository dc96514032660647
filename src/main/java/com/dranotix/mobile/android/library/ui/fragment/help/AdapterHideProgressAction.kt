package com.dranotix.mobile.android.library.ui.fragment.help

/**
 * Lambda that hides the progress bar once the error dialog is dismissed
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class AdapterHideProgressAction(private val fragment: HelpOrderSelectionFragment) : ()-> Unit {

    /**
     * The dismiss callback for the adapter's error dialog. It only hides the progress bar.
     */
    override fun invoke() {
        fragment.viewModel.hideProgressBar()
    }
}
