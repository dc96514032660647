/*
 * Copies the four access-window fields (start and end date-times and their approximate flags) from
 * an access response into AccessData; a null response gives null.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.AccessData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.AccessResponse;

import retrofit2.Response;

public class AccessMapper extends DataMapper<Response<AccessResponse>, AccessData> {

    @Override
    public AccessData mapResponse(Response<AccessResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * Values are copied as they are, with no defaults. EventDatesMapper relies on the null return
     * when the dates block has no access part.
     */
    public AccessData mapSerializedResponse(AccessResponse accessResponse) {
        if (accessResponse == null) {
            return null;
        }

        return AccessData.builder()
                .startDateTime(accessResponse.startDateTime)
                .endApproximate(accessResponse.endApproximate)
                .endDateTime(accessResponse.endDateTime)
                .startApproximate(accessResponse.startApproximate)
                .build();
    }
}
