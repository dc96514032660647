/*
 * Turns discovery event data into Event models for favorites, taking the legacy id, name, venue
 * name and image URL, and formatting the start date. Absent fields become empty strings. The list
 * method maps each event and keys it by tapId, with the favorite flag false.
 */
package com.dranotix.mobile.android.library.iccp.discovery.mapper

import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.android.shared.util.DateFormatter
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData

class EventMapper {
    fun mapDiscoveryEventDetailsDataToEvent(discoveryEvent: DiscoveryEventDetailsData): Event {
        return Event().apply {
            tapId = discoveryEvent.legacyId() ?: ""
            venue = Venue().apply {
                // Only the first venue and first image are used. A non-null but empty list also
                // falls back to "".
                venueName = discoveryEvent.venueDataList()?.firstOrNull()?.name() ?: ""
            }
            title = discoveryEvent.name() ?: ""
            imageURL = discoveryEvent.images()?.firstOrNull()?.url() ?: ""
            // showTime is true only when a non-empty dateTime exists; otherwise both date texts
            // are built from localDate, and a missing localDate passes an empty string to the
            // formatter.
            val showTime = discoveryEvent.dates()?.eventStartData()?.dateTime()?.isNotEmpty() == true
            eventDateText =
                    if (showTime)
                        DateFormatter.getDateTimeForEventFavoritesWithTime(
                                discoveryEvent.dates()?.eventStartData()?.dateTime() ?: ""
                        )
                    else
                        DateFormatter.getDateTimeForEventFavoritesWithoutTime(
                                discoveryEvent.dates()?.eventStartData()?.localDate() ?: ""
                        )
            // The second argument matches showTime, so each call pairs its input string with the
            // flag for that kind of input.
            shortTitle =
                    if (showTime)
                        DateFormatter.getMonthAndYear(
                                discoveryEvent.dates()?.eventStartData()?.dateTime() ?: "", true
                        )
                    else
                        DateFormatter.getMonthAndYear(
                                discoveryEvent.dates()?.eventStartData()?.localDate() ?: "", false
                        )
        }
    }

    fun mapDiscoveryEventDetailsDataListToFavoriteForEntityMap(
            discoveryEventList: List<DiscoveryEventDetailsData>
    ): Map<String, FavoriteForEntity<Event>> {
        return mutableMapOf<String, FavoriteForEntity<Event>>().apply {
            discoveryEventList.forEach {
                // Events that share a tapId, including several with an empty legacy id, collapse
                // to the last one.
                mapDiscoveryEventDetailsDataToEvent(it).let { event ->
                    put(event.tapId, FavoriteForEntity(false, event))
                }
            }
        }
    }
}
