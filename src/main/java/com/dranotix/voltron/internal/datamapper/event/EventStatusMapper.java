/*
 * Wraps an event status response's code in EventStatusData; a null response gives null.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.EventStatusData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.EventStatusResponse;

import retrofit2.Response;

public class EventStatusMapper extends DataMapper<Response<EventStatusResponse>, EventStatusData> {

    @Override
    public EventStatusData mapResponse(Response<EventStatusResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * Only the code string is carried over. The cancelled check in DiscoveryEventDetailsMapper
     * reads the raw response code, not this object.
     */
    public EventStatusData mapSerializedResponse(EventStatusResponse eventStatusResponse) {
        if (eventStatusResponse == null) {
            return null;
        }
        return EventStatusData.builder()
                .code(eventStatusResponse.code)
                .build();
    }
}
