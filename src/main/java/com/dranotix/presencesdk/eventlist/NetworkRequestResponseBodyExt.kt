/*
 * Maps event-list and event-ticket response records into the SDK's PSDKEvent and PSDKEventTicket
 * models. Each extension function passes fields positionally into the target constructor.
 */
package com.dranotix.presencesdk.eventlist

import com.dranotix.presencesdk.event_tickets.PSDKEventTicket
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody.TmEvent

fun TmEvent.convertToPSDKEvent(): PSDKEvent {
    var eventVenue: String? = null
    var eventVenueDetails = ""
    // With no venue, eventVenue stays null while eventVenueDetails stays an empty string.
    venue?.let {
        eventVenueDetails = it.venueAddress
        eventVenue = it.venueName
    }
    // Arguments are positional, so their order must match PSDKEvent's constructor; the raw venue
    // object is also passed as mVenue.
    return PSDKEvent(
        tapEventId,
        mHostOrders,
        isSeriesChild,
        eventName,
        eventDate,
        eventVenue,
        eventVenueDetails,
        mHostEventId,
        eventStatus,
        mVenue,
        mEventTypeName,
        mChangeStatus,
        mEventCode
    )
}

fun EventTicket.convertToPSDKEventTicket(): PSDKEventTicket {
    // Only the four order and print fields become "" when null; every other field is passed
    // through, nulls included.
    return PSDKEventTicket(
        mEventId,
        mEventCode,
        mEventName,
        mTicketId,
        mTicketType,
        mSeatLabel,
        mSectionLabel,
        mRowLabel,
        mOrderId,
        mOrderStatus,
        delivery,
        mDeliveryServiceType,
        mTransferStatus,
        mPurchaseDate,
        mOrderPurchaseDate?:"",
        mPrintStatus?: "",
        mPrintEligibility?: "",
        mOrderSource?: "",
        eventCPRStatus
    )
}
