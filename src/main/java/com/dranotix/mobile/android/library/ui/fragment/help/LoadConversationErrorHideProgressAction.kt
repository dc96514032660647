package com.dranotix.mobile.android.library.ui.fragment.help

/**
 * Lambda that hides the progress bar once the error dialog is dismissed
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class LoadConversationErrorHideProgressAction(private val fragment: HelpOrderSelectionFragment) : ()-> Unit {

    /**
     * The dismiss callback for the dialog shown by HelpOrderSelectionFragmentLoginErrorHandler. It
     * hides the progress bar.
     */
    override fun invoke() {
        fragment.viewModel.hideProgressBar()
    }
}
