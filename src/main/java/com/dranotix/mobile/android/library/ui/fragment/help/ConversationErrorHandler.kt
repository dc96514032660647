package com.dranotix.mobile.android.library.ui.fragment.help

import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil

/**
 * Lambda that tracks a failed conversation load and shows the open chat error dialog
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class ConversationErrorHandler(private val fragment: HelpOrderSelectionFragment) : (String)-> Unit {

    override fun invoke(errorMessage: String) {
        // The raw error is formatted into R.string.smooch_error for tracking, or tracked alone when
        // detached. The user sees only the generic message, and no dialog when detached.
        val smoochErrorMessage = fragment.activity?.getString(R.string.smooch_error, errorMessage) ?: errorMessage
        LiveChatTrackingUtil.trackFailedAction(smoochErrorMessage)
        // The progress bar stays visible until the dialog is dismissed. This handler does not hide
        // it itself.
        val messageText = fragment.activity?.getString(R.string.help_order_selection_open_chat_error_message) ?: return
        fragment.displayDialog(messageText, ConversationErrorHideProgressAction(fragment))
    }
}
