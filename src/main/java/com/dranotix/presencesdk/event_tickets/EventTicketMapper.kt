/*
 * Copies shared event fields onto each ticket of one event and rebuilds the event's resale and
 * transfer tallies from those tickets. map zeroes the five event counters first, then for each
 * ticket overwrites its event fields and runs the posting check before the transfer check, both of
 * which change the ticket and the shared event object in place.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel

class EventTicketMapper {

    fun map(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        eventInfo: TmxEventListModel.EventInfo,
        eventDescription: String
    ) {
        // The reset has to come first, or mapping the same event again would add onto the old
        // totals instead of recounting.
        resetEventInfoCounts(eventInfo)
        tickets.forEach { ticket ->
            ticket.apply {
                this.mEventId = eventInfo.mEventId
                // A null or blank ticket name falls back to the event's name, and a non-blank
                // ticket name is kept.
                this.mEventName = (this.mEventName ?: "").let { it.ifBlank { eventInfo.mEventName } }
                this.mEventDescription = eventDescription
                this.mEventImageLink = eventInfo.mEventImageLink
                this.mIsPastEvent = eventInfo.mIsPastEvent
                this.mArtistId = eventInfo.mArtistId
                this.mArtistName = eventInfo.mArtistName
                this.mEventDate = eventInfo.mEventDate
                this.mVenue = eventInfo.mEventVenue
                this.mVenueDetails = eventInfo.mEventVenueDetails
                this.mIsF2FExchangeEnabled = eventInfo.mF2FExchangeEnabled
                this.mStreamingEvent = eventInfo.mStreamingEvent
                this.mPromoterBranding = eventInfo.mPromoterBranding
                this.mUseTmtt = eventInfo.mUseTmtt
            }
            computePostingStatus(eventInfo, ticket)
            computeTransferStatus(eventInfo, ticket)
        }
    }

    private fun computePostingStatus(
        eventInfo: TmxEventListModel.EventInfo,
        ticket: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Matching is exact and case-sensitive, so any other posting status leaves the counters
        // unchanged.
        when (ticket.mPostingStatus) {
            "POSTED", "PENDING POSTED" -> {
                ticket.mResaleListedCount = 1
                eventInfo.mResaleCount++
            }
            "SOLD" -> {
                // A sold ticket raises both the sold tally and the overall resale tally, so
                // mResaleCount covers listed plus sold tickets.
                ticket.mResaleSoldCount = 1
                eventInfo.mResaleSoldCount++
                eventInfo.mResaleCount++
            }
        }
    }

    private fun computeTransferStatus(
        eventInfo: TmxEventListModel.EventInfo,
        ticket: TmxEventTicketsResponseBody.EventTicket
    ){
        when (ticket.mTransferStatus) {

            "TRANSFER PENDING" -> {
                // Pending transfers add the ticket's own mTransferSentCount instead of 1, so a
                // ticket carrying 3 raises both totals by 3.
                eventInfo.mTransferCount += ticket.mTransferSentCount
                eventInfo.mTransferSentCount += ticket.mTransferSentCount
            }

            "TRANSFER COMPLETE" -> {
                // A completed transfer counts as one claimed ticket and adds 1 to both the
                // completed and overall transfer totals.
                ticket.mTransferClaimedCount = 1
                eventInfo.mTransferCompleteCount++
                eventInfo.mTransferCount++
            }
        }
    }

    private fun resetEventInfoCounts(eventInfo: TmxEventListModel.EventInfo) {
        eventInfo.apply {
            mResaleCount = 0
            mResaleSoldCount = 0
            mTransferCount = 0
            mTransferCompleteCount = 0
            mTransferSentCount = 0
        }
    }

}
