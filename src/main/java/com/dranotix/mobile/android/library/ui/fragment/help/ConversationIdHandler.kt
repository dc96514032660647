package com.dranotix.mobile.android.library.ui.fragment.help

import com.dranotix.mobile.android.library.util.SunshineUtil

/**
 * Lambda that hides the progress bar and starts the conversation activity for the loaded conversation
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class ConversationIdHandler(private val fragment: HelpOrderSelectionFragment): (String) -> Unit{

    override fun invoke(conversationId: String) {
        // The progress bar is hidden even when no activity is attached. With no activity the
        // conversation is not started.
        fragment.viewModel.hideProgressBar()
        fragment.activity?.let { SunshineUtil.startConversationActivity(it, conversationId) }
    }
}
