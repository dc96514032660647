/*
 * Copies a promoter response's id, name and description into PromoterData; a null response gives
 * null.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.PromoterData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.PromoterResponse;

import retrofit2.Response;

public class PromoterMapper extends DataMapper<Response<PromoterResponse>, PromoterData> {

    @Override
    public PromoterData mapResponse(Response<PromoterResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * Nothing is defaulted, so a missing name or description stays null. The null return lets
     * DiscoveryEventDetailsMapper pass an event with no promoter straight through.
     */
    public PromoterData mapSerializedResponse(PromoterResponse promoterResponse) {
        if (promoterResponse == null) {
            return null;
        }

        return PromoterData.builder()
                .id(promoterResponse.id)
                .name(promoterResponse.name)
                .description(promoterResponse.description)
                .build();
    }

}
