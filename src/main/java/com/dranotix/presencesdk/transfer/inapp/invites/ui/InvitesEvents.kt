/*
 * Events that the invites screen sends to the view model, covering loading, opening details,
 * accepting and dismissing.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.ui

sealed class InvitesEvents {
    /**
     * forceRefresh is true only when a state asks for the invites to be reloaded; isEventsEmpty
     * defaults to false.
     */
    data class LoadInvites(val forceRefresh: Boolean, val isEventsEmpty: Boolean = false) :
        InvitesEvents()

    data class AcceptInvite(val id: String) : InvitesEvents()
    data class ViewInviteDetails(val eventId: String, val inviteId: String, val senderName: String) : InvitesEvents()
    data class DismissInvite(val id: String) : InvitesEvents()

    object LoadEvents : InvitesEvents()
}
