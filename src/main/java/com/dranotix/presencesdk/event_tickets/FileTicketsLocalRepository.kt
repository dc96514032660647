package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.datastore.TmxListDataStorage
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.presencesdk.eventlist.TmxEventListModel.EventInfo
import com.dranotix.presencesdk.util.PresenceSdkFileUtils

/**
 * Keeps the tickets in the same per-event files the event screen and the prefetcher read for their
 * offline data (PresenceSdkFileUtils.buildTicketsFilename), so a list written here is also the
 * cached list shown offline. ticketInfoList is the only ticket type, and it is the list these files
 * hold.
 */
class FileTicketsLocalRepository(
    private val storage: TmxListDataStorage<EventTicket>
) : TicketsLocalRepository {

    override suspend fun persistTickets(
        eventInfo: EventInfo,
        tickets: List<EventTicket>,
        orderId: String,
        memberId: String,
        ticketType: String
    ): Boolean = storage.storeLatestDataToLocalFile(
        ArrayList(tickets),
        PresenceSdkFileUtils.buildTicketsFilename(eventInfo, orderId, memberId)
    )

    override suspend fun loadTickets(
        eventInfo: EventInfo,
        orderId: String,
        memberId: String,
        ticketType: String
    ): List<EventTicket>? = storage.getLatestKnownDataFromLocalFile(
        PresenceSdkFileUtils.buildTicketsFilename(eventInfo, orderId, memberId)
    )
}
