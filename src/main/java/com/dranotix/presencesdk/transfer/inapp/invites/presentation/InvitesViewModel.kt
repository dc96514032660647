/*
 * Keeps the invites screen state in LiveData and turns each UI event into work on viewModelScope,
 * so that work is cancelled with the ViewModel. Dispatch handles each event type in its own way.
 * Dismissing an invite removes it, publishes the dismissed id, and then shows content only if no
 * acceptance is still running.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.presencesdk.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.presencesdk.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.presencesdk.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.presencesdk.transfer.inapp.invites.ui.InvitesEvents

import kotlinx.coroutines.launch

internal class InvitesViewModel(
    internal val getInvites: GetInvites,
    private val removeInvite: RemoveInvite,
    private val areInvitesBeingAccepted: AreInvitesBeingAccepted,
    internal val getEventDetails: GetEventDetails,
    internal val acceptTicket: AcceptTicket,
    internal val subscribeAcceptTicket: SubscribeAcceptTicket
) : ViewModel() {

    /**
     * Each new InvitesState replaces the previous one, and observers read it through invites.
     */
    internal val _invites: MutableLiveData<InvitesState> = MutableLiveData()

    val invites: LiveData<InvitesState>
        get() = _invites

    init {
        // Starts as soon as the ViewModel is built, before any dispatch call.
        viewModelScope.launch(block = InvitesViewModelClosure(this))
    }

    fun dispatch(event: InvitesEvents) {
        when (event) {
            is InvitesEvents.LoadInvites -> viewModelScope.launch(block = InvitesViewModelDispatchClosure2(this, event))
            is InvitesEvents.AcceptInvite -> viewModelScope.launch(block = InvitesViewModelDispatchClosure(this, event))
            is InvitesEvents.DismissInvite -> viewModelScope.launch {
                removeInvite(event.id)
                // setValue notifies active observers right away, so they see the dismissed id
                // before the content state below.
                _invites.value = InvitesState(dismissedInviteId = event.id)
                if(!areInvitesBeingAccepted()){
                    _invites.value = InvitesState(showContent = true)
                }
            }
            is InvitesEvents.ViewInviteDetails -> viewModelScope.launch(block = InvitesViewModelDispatchClosure3(this, event))
            // This is the only branch that updates state synchronously, without a coroutine.
            InvitesEvents.LoadEvents -> _invites.value = InvitesState(isLoading = true)
        }
    }

}
