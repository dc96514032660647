/*
 * Copies a sale window's start and end date-times, start-TBD flag, name, url and description into
 * PublicSalesData; a null response gives null.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.PublicSalesData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.PublicSalesResponse;

import retrofit2.Response;

public class PublicSalesMapper extends DataMapper<Response<PublicSalesResponse>, PublicSalesData> {

    @Override
    public PublicSalesData mapResponse(Response<PublicSalesResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * Shared by the event details mapper, for the visibility range, the public on-sale window and
     * each pre-sale entry, and by SalesMapper. Null in gives null out in every one of those uses.
     */
    public PublicSalesData mapSerializedResponse(PublicSalesResponse publicSalesResponse) {
        if (publicSalesResponse == null) {
            return null;
        }

        return PublicSalesData.builder()
                .startDateTime(publicSalesResponse.startDateTime)
                .startTBD(publicSalesResponse.startTBD)
                .endDateTime(publicSalesResponse.endDateTime)
                .name(publicSalesResponse.name)
                .url(publicSalesResponse.url)
                .description(publicSalesResponse.description)
                .build();
    }
}
