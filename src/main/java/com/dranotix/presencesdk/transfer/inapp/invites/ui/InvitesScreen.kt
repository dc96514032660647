/*
 * Binds the invites view model to the UI and flow callbacks. listenEvents observes one state
 * object and sends it to a single handler. The other methods turn user or host requests into
 * InvitesEvents dispatched to the view model. An accepted invite starts a timed sequence that
 * finally dispatches a dismiss back to the view model.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dranotix.presencesdk.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.presencesdk.transfer.inapp.invites.presentation.InvitesViewModel
import com.dranotix.presencesdk.transfer.inapp.invites.ui.interactions.InvitesFlowActions
import com.dranotix.presencesdk.transfer.inapp.invites.ui.interactions.InvitesUIActions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class InvitesScreen(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: InvitesViewModel,
    private val uiAction: InvitesUIActions,
    private val flowAction: InvitesFlowActions
) {
    fun listenEvents() {
        // The when checks each state field in a fixed order and runs only the first match. A state
        // that carries invites therefore never shows loading, errors or the empty screen in the
        // same update.
        viewModel.invites.observe(lifecycleOwner, {
            when {
                it.invites != null -> uiAction.loadInvites(it.invites)

                it.inviteDetails != null -> flowAction.goToDetailsScreen(it.inviteDetails)

                it.inviteAccepted != null -> {
                    // Show the banner, refresh events, then dismiss the accepted invite
                    lifecycleOwner.lifecycleScope.launch {
                        uiAction.showTransferCompleteBannerForInvite(it.inviteAccepted)
                        // Timing example: the banner appears at 0 s, events reload without the
                        // cache at 5 s, and the dismiss is dispatched at 10 s.
                        delay(5000)
                        flowAction.loadEventsSkipCache()
                        delay(5000)
                        viewModel.dispatch(InvitesEvents.DismissInvite(it.inviteAccepted))
                    }
                }

                it.inviteToDismiss != null -> uiAction.dismissInvite(it.inviteToDismiss)

                // Idle never reaches this inner when because of the outer check; the empty else
                // only makes the when exhaustive.
                it.loadingType != InvitesState.LoadingType.Idle -> {
                    when (it.loadingType) {
                        is InvitesState.LoadingType.AcceptInvite -> uiAction.showLoadingForInvite(
                            it.loadingType.inviteId
                        )

                        InvitesState.LoadingType.InviteDetails -> uiAction.showLoadingForDetails()

                        InvitesState.LoadingType.Invites -> uiAction.showLoadingForFetchingInvites()

                        else -> {}
                    }
                }

                // Every error variant passes its msg to the matching UI method.
                it.errorType != InvitesState.ErrorInviteType.None -> {
                    when (it.errorType) {
                        is InvitesState.ErrorInviteType.AcceptInvite -> uiAction.showErrorForAcceptingInvite(
                            it.errorType.msg
                        )

                        is InvitesState.ErrorInviteType.InviteDetails -> uiAction.showErrorForFetchingDetails(
                            it.errorType.msg
                        )

                        is InvitesState.ErrorInviteType.InvitesList -> uiAction.showErrorForFetchingInvites(
                            it.errorType.msg
                        )

                        else -> {}
                    }
                }

                it.loadEvents -> flowAction.loadEvents()

                // A reload requested by the state forces a refresh, while loadInvites below never
                // forces one.
                it.loadInvites -> viewModel.dispatch(InvitesEvents.LoadInvites(true))

                it.noEventsAndNoInvites -> uiAction.showNoEventsAndNoInvitesScreen()
            }
        })
    }

    fun loadEvents() {
        viewModel.dispatch(InvitesEvents.LoadEvents)
    }

    /**
     * isEventsEmpty goes to the view model with forceRefresh set to false.
     */
    fun loadInvites(isEventsEmpty:Boolean) {
        viewModel.dispatch(InvitesEvents.LoadInvites(false, isEventsEmpty))
    }

    fun loadDetails(eventId: String, inviteId: String, senderName: String) {
        viewModel.dispatch(InvitesEvents.ViewInviteDetails(eventId, inviteId, senderName))
    }

    fun acceptInvite(id: String) {
        viewModel.dispatch(InvitesEvents.AcceptInvite(id))
    }
}
