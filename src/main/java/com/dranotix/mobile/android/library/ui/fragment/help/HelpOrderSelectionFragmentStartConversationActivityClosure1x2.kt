package com.dranotix.mobile.android.library.ui.fragment.help

import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil

/**
 * Lambda that hides the progress bar, tracks the failure and shows the open chat error dialog
 * @param model holds the reference to a [HelpOrderSelectionViewModel]
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class HelpOrderSelectionFragmentStartConversationActivityClosure1x2(private val model: HelpOrderSelectionViewModel,
                                            private val fragment: HelpOrderSelectionFragment) : (String)-> Unit {

    override fun invoke(errorMessage: String) {
        // Unlike ConversationErrorHandler, this hides the progress bar at once. The dismiss action
        // then hides it a second time.
        model.hideProgressBar()
        // Tracking receives the formatted raw error. The dialog shows the generic open chat
        // message, or an empty one when detached.
        val smoochErrorMessage = fragment.getString(R.string.smooch_error, errorMessage)
        LiveChatTrackingUtil.trackFailedAction(smoochErrorMessage)
        val messageText = fragment.activity?.getString(R.string.help_order_selection_open_chat_error_message) ?: ""
        fragment.displayDialog(messageText, LoadConversationErrorHideProgressAction(fragment))
    }
}
