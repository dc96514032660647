/*
 * Receives the loaded tickets as a mutable list, or an error message that may be null.
 */
package com.dranotix.presencesdk

import com.dranotix.presencesdk.event_tickets.PSDKEventTicket

/**
 * Result of [PresenceSDK.getOrderTickets].
 */
interface EventTicketsListener {
    fun onEventTicketsSuccess(tickets: MutableList<PSDKEventTicket>)
    fun onEventTicketsFailure(error: String?)
}
