/*
 * Decides what follows a token refresh. A successful refresh opens the conversation activity; a
 * failed one shows the open chat error dialog, which hides the progress bar on dismissal through
 * ObserverHideProgressAction.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import com.dranotix.mobile.android.library.R

/**
 * Lambda that starts the conversation activity, or shows an error dialog otherwise
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class HelpOrderSelectionFragmentTokenRefreshedHandler(private val fragment: HelpOrderSelectionFragment) : (Boolean)-> Unit {

    override fun invoke(isSuccessful: Boolean) {
        // A false value means the chat is not opened. The error dialog is shown in its place.
        if(isSuccessful) {
            // The success path shows no dialog and touches no progress state here.
            fragment.startConversationActivity()
        } else {
            // Without an attached activity the dialog gets an empty message rather than failing.
            // The dismiss action hides the progress bar.
            val errorMessage = fragment.activity?.getString(R.string.help_order_selection_open_chat_error_message) ?: ""
            fragment.displayDialog(errorMessage, ObserverHideProgressAction(fragment))
        }
    }
}
