/*
 * Maps the results of loading the invite list to the view model's invites state, using the
 * LoadInvites event that started the load to know whether the event list is empty too.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.presentation

import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.InviteResult
import com.dranotix.presencesdk.transfer.inapp.invites.domain.model.Invite
import com.dranotix.presencesdk.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview.InviteItem

/**
 * Its dispatch closure must carry a LoadInvites event, since the Success and Ignore branches cast
 * to it.
 */
internal class InvitesViewModelLoadInvitesResultClosure(
    private val closure: InvitesViewModelDispatchClosure2
) : suspend (InviteResult) -> Unit {

    /**
     * Each result replaces the whole state, dropping any earlier error or loading flag.
     */
    override suspend fun invoke(result: InviteResult) {
        closure.viewModel._invites.value =  when (result) {
            is InviteResult.Error -> {
                // The error type carries the message; nothing else, not even the earlier list,
                // stays in the state.
                InvitesState(errorType = InvitesState.ErrorInviteType.InvitesList(result.errorMsg))
            }
            InviteResult.Loading -> {
                // While loading, no list is kept, so a reload shows only the loading marker.
                InvitesState(loadingType = InvitesState.LoadingType.Invites)
            }
            is InviteResult.Success -> {
                // The empty-events screen is shown only when both invites and events are empty; no
                // invites with some events still yields a list, possibly empty.
                if (result.data.isEmpty() && (closure.event as InvitesEvents.LoadInvites).isEventsEmpty) {
                    InvitesState(isEventsEmpty = true)
                } else {
                    // Rows follow the order of result.data, one per invite; for example two
                    // invites with IDLE and DONE give a NORMAL row then an ACCEPTED row.
                    val invites = result.data.map {
                        InviteItem(it.sender, it.inviteId, it.eventId,
                            when(it.acceptedStatus){
                                // Each accepted status maps to exactly one row state, so the when
                                // stays exhaustive without an else.
                                Invite.AcceptedStatus.IDLE -> InviteItem.State.NORMAL
                                Invite.AcceptedStatus.LOADING -> InviteItem.State.ACCEPTING
                                Invite.AcceptedStatus.DONE -> InviteItem.State.ACCEPTED
                            })
                    }
                    InvitesState(invites = invites)
                }
            }
            // Ignore publishes no invites, only the empty-events flag or a default state.
            InviteResult.Ignore -> {
                if ((closure.event as InvitesEvents.LoadInvites).isEventsEmpty) {
                    InvitesState(isEventsEmpty = true)
                } else {
                    InvitesState()
                }
            }
        }
    }
}
