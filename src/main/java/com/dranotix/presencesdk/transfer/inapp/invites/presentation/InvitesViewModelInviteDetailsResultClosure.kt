/*
 * Turns the event-details results of a tapped invite into invites states: error and loading each
 * get their own marker, and success maps the fetched details to the UI model.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.presentation

import com.dranotix.presencesdk.transfer.inapp.details.domain.interactors.EventDetailsResult
import com.dranotix.presencesdk.transfer.inapp.details.ui.mapper.mapToUI
import com.dranotix.presencesdk.transfer.inapp.invites.ui.InvitesEvents

/**
 * Built with the dispatch closure that holds both the triggering event and the view model whose
 * state it writes.
 */
internal class InvitesViewModelInviteDetailsResultClosure(
    private val closure: InvitesViewModelDispatchClosure3
) : suspend (EventDetailsResult) -> Unit {

    /**
     * The cast below relies on this closure being built only for ViewInviteDetails, as dispatch
     * does.
     */
    override suspend fun invoke(result: EventDetailsResult) {
        // The when is an expression, so each result yields exactly one new state and the
        // assignment publishes it once.
        closure.viewModel._invites.value = when (result) {

            is EventDetailsResult.Error -> {
                InvitesState(
                    errorType = InvitesState.ErrorInviteType.InviteDetails(result.errorMsg)
                )
            }
            EventDetailsResult.Loading -> {
                InvitesState(loadingType = InvitesState.LoadingType.InviteDetails)
            }
            is EventDetailsResult.Success -> {
                // Ids and sender name come from the triggering event, not the fetched details, so
                // the details keep the invite the user tapped.
                InvitesState(eventDetails = mapToUI(
                    result.data,
                    (closure.event as InvitesEvents.ViewInviteDetails).eventId,
                    (closure.event as InvitesEvents.ViewInviteDetails).inviteId,
                    (closure.event as InvitesEvents.ViewInviteDetails).senderName
                ))
            }
        }
    }
}
