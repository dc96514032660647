/*
 * Runs with each accept-ticket result and publishes to the view model's invites state; an error
 * state carries the message of the failed accept.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.presentation

import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult

/**
 * Only failures change state here; loading and success are left to the accept subscription,
 * avoiding a second emission.
 */
internal class InvitesViewModelAcceptInviteResultClosure(
    private val closure: InvitesViewModelDispatchClosure
) : suspend (AcceptTicketResult) -> Unit {

    override suspend fun invoke(result: AcceptTicketResult) {
        when (result) {
            AcceptTicketResult.Loading -> {
                // no-op
            }
            is AcceptTicketResult.Error -> {
                // A fresh state replaces the whole value, so the invite list is dropped from it
                // until the next load.
                closure.viewModel._invites.value = InvitesState(
                    errorType = InvitesState.ErrorInviteType.AcceptInvite(result.errorMsg)
                )
            }
            AcceptTicketResult.Success -> {
                // no-op
            }
        }
    }
}
