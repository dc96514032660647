package com.dranotix.mobile.android.library.ui.fragment.help

import com.dranotix.mobile.android.library.util.SunshineUtil

/**
 * Lambda that loads the conversation for the current order
 * @param model holds the reference to a [HelpOrderSelectionViewModel]
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class HelpOrderSelectionFragmentLoadConversationAction(private val model: HelpOrderSelectionViewModel,
                                      private val fragment: HelpOrderSelectionFragment) : ()-> Unit {

    /**
     * The success and failure callbacks each hold the fragment. One of them hides the progress
     * bar, directly or on dialog dismissal.
     */
    override fun invoke() {
        // Order id, event and tickets are read from the model at call time, not when this lambda
        // was built.
        SunshineUtil.loadConversation(model.currentOrderId,
                model.currentEvent,
                model.orderTicketsList,
                ConversationIdHandler(fragment),
                ConversationErrorHandler(fragment))
    }
}
