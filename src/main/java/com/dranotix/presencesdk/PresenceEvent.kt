/*
 * Carries one event's details as an immutable data class whose every property is nullable, so
 * consumers must handle any field being absent. Several fields reuse nested types of
 * TmxEventListResponseBody, and the generated equals, hashCode and copy use all 24 properties.
 */
package com.dranotix.presencesdk

import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody

data class PresenceEvent(
    val identifier: String?,
    val uniqueIdentifier: String?,
    val hostIdentifier: String?,
    val name: String?,
    val imageInfo: TmxEventListResponseBody.EventImage?,
    val url: String?,
    val code: String?,
    val status: String?,
    val color: String?,
    val dateInfo: TmxEventListResponseBody.EventDate?,
    val isPastEvent: Boolean?,
    val isHostEvent: Boolean?,
    val isSeriesChild: Boolean?,
    val isStreaming: Boolean?,
    val isSportXREvent: Boolean?,
    val promoterBranding: TmxEventListResponseBody.PromoterBranding?,
    val healthCheck: TmxEventListResponseBody.HealthCheck?,
    val venue: TmxEventListResponseBody.Venue?,
    val attraction: TmxEventListResponseBody.Attraction?,
    val hostOrderInfos: List<TmxEventListResponseBody.HostOrder>?,
    val hostOrderIDs: List<String>?,
    val ticketCount: Int?,
    val isF2FExchangeEnabled: Boolean?,
    val ticketManagement: TmxEventListResponseBody.TicketManagement?
)
