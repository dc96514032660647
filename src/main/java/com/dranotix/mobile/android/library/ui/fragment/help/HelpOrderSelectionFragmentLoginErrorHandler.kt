/*
 * Handles a failed chat login. The progress bar goes away, the raw error is reported to live chat
 * tracking, and the user sees the generic open chat error dialog, whose dismissal hides the
 * progress bar again.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil

/**
 * Lambda that hides the progress bar, tracks the failure and shows the open chat error dialog
 * @param model holds the reference to a [HelpOrderSelectionViewModel]
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class HelpOrderSelectionFragmentLoginErrorHandler(private val model: HelpOrderSelectionViewModel,
                                            private val fragment: HelpOrderSelectionFragment) : (String)-> Unit {

    override fun invoke(errorMessage: String) {
        // Unlike ConversationErrorHandler, this hides the progress bar at once. The dismiss action
        // then hides it a second time.
        model.hideProgressBar()
        // Tracking receives the formatted raw error, or the raw error alone when detached. The
        // dialog shows the generic open chat message; when detached no dialog is shown.
        val smoochErrorMessage = fragment.activity?.getString(R.string.smooch_error, errorMessage) ?: errorMessage
        // Tracking happens before the detached check below, so the failure is recorded even when
        // no dialog can be shown.
        LiveChatTrackingUtil.trackFailedAction(smoochErrorMessage)
        val messageText = fragment.activity?.getString(R.string.help_order_selection_open_chat_error_message) ?: return
        // The dialog never shows errorMessage itself, only the fixed message string.
        fragment.displayDialog(messageText, LoadConversationErrorHideProgressAction(fragment))
    }
}
