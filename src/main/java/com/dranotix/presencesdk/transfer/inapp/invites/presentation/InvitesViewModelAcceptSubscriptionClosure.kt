/*
 * Receives accept-ticket subscription updates and writes each one as a fresh invites state of the
 * view model, so every update replaces the previous state whole.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.presentation

import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicketResult

/**
 * Maps accept-subscription updates to state; both branches carry the invite id so the UI can mark
 * the right row.
 */
internal class InvitesViewModelAcceptSubscriptionClosure(
    private val closure: InvitesViewModelClosure
) : suspend (SubscribeAcceptTicketResult) -> Unit {

    override suspend fun invoke(result: SubscribeAcceptTicketResult) {
        when (result) {
            is SubscribeAcceptTicketResult.Loading -> {
                // Only the loading marker is set here; invites, errors and any accepted id from
                // before are not carried over.
                closure.viewModel._invites.value = InvitesState(
                    loadingType = InvitesState.LoadingType.AcceptInvite(result.inviteId)
                )
            }
            is SubscribeAcceptTicketResult.Success -> {
                // A fresh state, so any loading marker from the Loading branch is cleared by
                // replacement.
                closure.viewModel._invites.value = InvitesState(acceptedInviteId = result.inviteId)
            }
        }
    }
}
