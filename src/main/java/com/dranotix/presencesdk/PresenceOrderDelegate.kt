/*
 * Event and ticket update callbacks; the empty default bodies make overriding each one optional.
 */
package com.dranotix.presencesdk

interface PresenceOrderDelegate {
    fun didUpdateEvents(eventOrdersArray: List<PresenceEvent>) {}
    fun didUpdateTickets(eventOrders: PresenceEventOrders) {}
}
