/*
 * Dismiss callback that ConversationErrorHandler passes to displayDialog, hiding the fragment's
 * progress bar.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

internal class ConversationErrorHideProgressAction(private val fragment: HelpOrderSelectionFragment) : ()-> Unit {

    override fun invoke() {
        fragment.viewModel.hideProgressBar()
    }
}
