/*
 * Immutable settings built only through Builder, whose setters return the builder for chaining.
 * build throws IllegalArgumentException if the event or the listener was never set, while an unset
 * order id stays the empty string.
 */
package com.dranotix.presencesdk

import com.dranotix.presencesdk.eventlist.PSDKEvent

/**
 * The event and order whose tickets [PresenceSDK.getOrderTickets] loads, and where it reports.
 */
class EventTicketsConfiguration private constructor(
    val psdkEvent: PSDKEvent,
    val orderId: String,
    val eventTicketsListener: EventTicketsListener
) {
    class Builder {
        private var psdkEvent: PSDKEvent? = null
        /**
         * Not validated; build passes it through even when it is empty.
         */
        private var orderId: String = ""
        private var eventTicketsListener: EventTicketsListener? = null

        fun psdkEvent(event: PSDKEvent) = apply { psdkEvent = event }
        fun orderId(id: String) = apply { orderId = id }
        fun eventTicketsListener(listener: EventTicketsListener) = apply { eventTicketsListener = listener }

        fun build() = EventTicketsConfiguration(
            requireNotNull(psdkEvent) { "An event is required" },
            orderId,
            requireNotNull(eventTicketsListener) { "An event tickets listener is required" }
        )
    }
}
