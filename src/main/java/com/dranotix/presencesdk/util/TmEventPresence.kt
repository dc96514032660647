package com.dranotix.presencesdk.util

import com.dranotix.presencesdk.PresenceEvent
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody

/**
 * Maps a list-response event to the public PresenceEvent; source names differ from targets, e.g.
 * mHealthCheck to mHealthStatus, hostOrders to presenceExternalMembershipOrders and eventOrderIds
 * to presenceTmMembershipOrders. The manage URL is null when ticketManagement is null.
 */
internal fun TmxEventListResponseBody.TmEvent.toPresenceEvent(): PresenceEvent {
    return PresenceEvent(
        eventId = eventId,
        tapEventId = tapEventId,
        hostEventId = hostEventId,
        eventName = eventName,
        eventImage = mEventImage,
        eventManageUrl = ticketManagement?.manageUrl,
        mArchticsEventCode = mArchticsEventCode,
        eventStatus = eventStatus,
        backgroundColor = mColor,
        eventDate = eventDate,
        isPastEvent = isPastEvent,
        isHostEvent = isHostEvent,
        isSeriesChild = isSeriesChild,
        isStreamingEvent = isStreamingEvent,
        isSportXREvent = isSportXREvent,
        mPromoterBranding = mPromoterBranding,
        mHealthStatus = mHealthCheck,
        mVenue = mVenue,
        mAttraction = mAttraction,
        presenceExternalMembershipOrders = hostOrders,
        presenceTmMembershipOrders = eventOrderIds,
        presenceTicketCount = mTicketCount,
        f2fExchangeMode = isF2FExchangeEnabled,
        ticketManagement = ticketManagement
    )
}
