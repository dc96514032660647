package com.dranotix.presencesdk.util

import com.dranotix.presencesdk.PresenceEvent
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody

/**
 * Maps a list-response event to the public PresenceEvent; source names differ from targets, e.g.
 * mHealthCheck to healthCheck, hostOrders to hostOrderInfos and eventOrderIds to hostOrderIDs. The
 * manage URL is null when ticketManagement is null.
 */
internal fun TmxEventListResponseBody.TmEvent.toPresenceEvent(): PresenceEvent {
    return PresenceEvent(
        identifier = eventId,
        uniqueIdentifier = tapEventId,
        hostIdentifier = hostEventId,
        name = eventName,
        imageInfo = mEventImage,
        url = ticketManagement?.manageUrl,
        code = mArchticsEventCode,
        status = eventStatus,
        color = mColor,
        dateInfo = eventDate,
        isPastEvent = isPastEvent,
        isHostEvent = isHostEvent,
        isSeriesChild = isSeriesChild,
        isStreaming = isStreamingEvent,
        isSportXREvent = isSportXREvent,
        promoterBranding = mPromoterBranding,
        healthCheck = mHealthCheck,
        venue = mVenue,
        attraction = mAttraction,
        hostOrderInfos = hostOrders,
        hostOrderIDs = eventOrderIds,
        ticketCount = mTicketCount,
        isF2FExchangeEnabled = isF2FExchangeEnabled,
        ticketManagement = ticketManagement
    )
}
