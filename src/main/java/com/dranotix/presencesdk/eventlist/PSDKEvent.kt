/*
 * Holds one event as built by convertToPSDKEvent, including a flattened venue name and address.
 */
package com.dranotix.presencesdk.eventlist

import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody.EventDate
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody.HostOrder
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody.Venue

/**
 * isSeriesChild is the only non-nullable property; mEventVenueDetails is "" rather than null when
 * the response has no venue.
 */
data class PSDKEvent(
    val tapEventId: String?,
    val mHostOrders: List<HostOrder>?,
    val isSeriesChild: Boolean,
    val mEventName: String?,
    val mEventDate: EventDate?,
    val mEventVenue: String?,
    val mEventVenueDetails: String?,
    val mHostEventId: String?,
    val eventStatus: String?,
    val mVenue:Venue?,
    val mEventTypeName: String?,
    val mChangeStatus: String?,
    val mEventCode: String?
)
