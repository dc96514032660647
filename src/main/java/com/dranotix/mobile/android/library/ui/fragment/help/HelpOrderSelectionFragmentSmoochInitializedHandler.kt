/*
 * Turns a Boolean initialization result into the next step of opening chat. True starts the
 * conversation activity; false shows the open chat error dialog with
 * ObserverRetryHideProgressAction as its dismiss action.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import com.dranotix.mobile.android.library.R

/**
 * Lambda that starts the conversation activity, or shows an error dialog otherwise
 * @param fragment holds the reference to a [HelpOrderSelectionFragment]
 */
internal class HelpOrderSelectionFragmentSmoochInitializedHandler(private val fragment: HelpOrderSelectionFragment) : (Boolean)-> Unit {

    /**
     * isSuccessful is the only input and no model state is read, so the outcome depends on nothing
     * but the caller's flag.
     */
    override fun invoke(isSuccessful: Boolean) {
        // Same branching as the token refresh handler. Only the dismiss action type differs.
        if(isSuccessful) {
            fragment.startConversationActivity()
        } else {
            // When the activity is detached the message falls back to an empty string. The dialog
            // is still shown.
            val errorMessage = fragment.activity?.getString(R.string.help_order_selection_open_chat_error_message) ?: ""
            fragment.displayDialog(errorMessage, ObserverRetryHideProgressAction(fragment))
        }
    }
}
