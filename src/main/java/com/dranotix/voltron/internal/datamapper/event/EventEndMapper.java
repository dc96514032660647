/*
 * Copies an event end response into EventEndData: approximate flag, date-time, local date and
 * no-specific-time flag; a null response gives null.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.EventEndData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.EventEndResponse;

import retrofit2.Response;

public class EventEndMapper extends DataMapper<Response<EventEndResponse>, EventEndData> {

    @Override
    public EventEndData mapResponse(Response<EventEndResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * Fields pass through unchanged, so a missing date-time stays null. EventDatesMapper depends
     * on the null return when the end block is absent.
     */
    public EventEndData mapSerializedResponse(EventEndResponse eventEndResponse) {

        if (eventEndResponse == null) {
            return null;
        }

        return EventEndData.builder()
                .approximate(eventEndResponse.approximate)
                .dateTime(eventEndResponse.dateTime)
                .localDate(eventEndResponse.localDate)
                .noSpecificTime(eventEndResponse.noSpecificTime)
                .build();
    }
}
