/*
 * Defines the events of the more-ticket-actions flow as a closed set, so a when over them can be
 * exhaustive. Plain signals are objects, while events that carry a deeplink, event ids, SMS data
 * or tickets are data classes.
 */
package com.dranotix.presencesdk.moreticketactions

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody

sealed class MoreTicketActionsEvent {
    object OnMoreTicketActionsClicked : MoreTicketActionsEvent()
    object OnTransferSellArchticsClicked : MoreTicketActionsEvent()
    object OnMoreTicketActionsPageStarted : MoreTicketActionsEvent()
    object OnCancelTransferSelected : MoreTicketActionsEvent()
    data class OnCloseWithDeeplinkSelected(val deeplink:String):MoreTicketActionsEvent()
    object OnDeepLinkShown : MoreTicketActionsEvent()
    data class OnSMSTransferSelected(val eventIds: List<String>) : MoreTicketActionsEvent()
    /**
     * smsData is nullable, so handlers must cope with an event that carries none.
     */
    data class OnSentSMSSelected(val smsData: MoreTicketActionsJSInterface.SmsData? ) : MoreTicketActionsEvent()
    data class OnSeatSelectionViewOpened(
        val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>
    ) : MoreTicketActionsEvent()
    object OnSeatsSelected : MoreTicketActionsEvent()
    object OnNextClicked : MoreTicketActionsEvent()
}
