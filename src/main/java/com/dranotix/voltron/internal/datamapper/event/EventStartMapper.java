/*
 * Copies an event start response into EventStartData: date-time, local date and time, and the
 * TBD/TBA and no-specific-time flags; a null response gives null.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.EventStartData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.EventStartResponse;

import retrofit2.Response;

public class EventStartMapper extends DataMapper<Response<EventStartResponse>, EventStartData> {

    @Override
    public EventStartData mapResponse(Response<EventStartResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * No field is defaulted or derived, so a start with only dateTBD set keeps every other value
     * exactly as received. The null return lets EventDatesMapper pass an absent start block
     * through.
     */
    public EventStartData mapSerializedResponse(EventStartResponse eventStartResponse) {

        if (eventStartResponse == null) {
            return null;
        }

        return EventStartData.builder()
                .dateTime(eventStartResponse.dateTime)
                .localDate(eventStartResponse.localDate)
                .localTime(eventStartResponse.localTime)
                .dateTBD(eventStartResponse.dateTBD)
                .dateTBA(eventStartResponse.dateTBA)
                .timeTBA(eventStartResponse.timeTBA)
                .noSpecificTime(eventStartResponse.noSpecificTime)
                .build();
    }
}
