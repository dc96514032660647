/*
 * Shows the open chat error dialog when the order tickets cannot be loaded. The progress bar stays
 * visible until that dialog is dismissed.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import com.dranotix.mobile.android.library.R

/**
 * Lambda that shows the open chat error dialog
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class HelpOrderSelectionFragmentOrderTicketsErrorHandler(private val fragment: HelpOrderSelectionFragment) : () -> Unit{

    override fun invoke() {
        // A detached fragment yields an empty message. Dismissing the dialog hides the progress
        // bar through AdapterHideProgressAction.
        val errorMessage = fragment.activity?.getString(R.string.help_order_selection_open_chat_error_message) ?: ""
        // Unlike the login error handler, a detached fragment still gets the dialog, and nothing
        // is tracked.
        fragment.displayDialog(errorMessage, AdapterHideProgressAction(fragment))
    }
}
