/*
 * Builds EventDatesData from a dates response. Access, end, start and status each go to their own
 * mapper, and the timezone and the multi-day flag are copied. It never returns null: a null input
 * still yields an object whose nested parts and timezone are null and whose spanMultipleDays is
 * false.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.EventDatesData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.EventDatesResponse;

import retrofit2.Response;

public class EventDatesMapper extends DataMapper<Response<EventDatesResponse>, EventDatesData> {

    @Override
    public EventDatesData mapResponse(Response<EventDatesResponse> response) {
        return mapSerializedResponse(response.body());
    }

    public EventDatesData mapSerializedResponse(EventDatesResponse eventDatesResponse) {
        // Each of the four sub-mappers returns null for null input, so the null children passed
        // below just leave the matching fields null.
        final AccessMapper accessMapper = mapperProvider.getDataMapper(AccessMapper.class);
        final EventEndMapper eventEndMapper = mapperProvider.getDataMapper(EventEndMapper.class);
        final EventStartMapper eventStartMapper = mapperProvider.getDataMapper(EventStartMapper.class);
        final EventStatusMapper eventStatusMapper = mapperProvider.getDataMapper(EventStatusMapper.class);
        // Defaults that apply when the whole dates block is missing; the block below overwrites
        // them only for a non-null response.
        String timezone = null;
        boolean spanMultipleDays = false;
        if (eventDatesResponse != null) {
            timezone = eventDatesResponse.timezone;
            spanMultipleDays = eventDatesResponse.spanMultipleDays;
        }

        return EventDatesData.builder()
                .access(accessMapper.mapSerializedResponse(eventDatesResponse != null ? eventDatesResponse.access : null))
                .eventEndData(eventEndMapper.mapSerializedResponse(eventDatesResponse != null ? eventDatesResponse.end : null))
                .eventStartData(eventStartMapper.mapSerializedResponse(eventDatesResponse != null ? eventDatesResponse.start : null))
                .eventStatusData(eventStatusMapper.mapSerializedResponse(eventDatesResponse != null ? eventDatesResponse.status : null))
                .spanMultipleDays(spanMultipleDays)
                .timezone(timezone)
                .build();
    }
}
