/*
 * Maps a sales response to SalesData holding only its public sales window, which is mapped by
 * PublicSalesMapper; a null response gives null.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.SalesData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.SalesResponse;

import retrofit2.Response;

public class SalesMapper extends DataMapper<Response<SalesResponse>, SalesData> {

    @Override
    public SalesData mapResponse(Response<SalesResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * The PublicSalesMapper is fetched only after the null check. DiscoveryEventDetailsMapper maps
     * the pre-sale list on its own, reading it straight from the sales response.
     */
    public SalesData mapSerializedResponse(SalesResponse salesResponse) {
        if (salesResponse == null) {
            return null;
        }
        final PublicSalesMapper publicSalesMapper = mapperProvider.getDataMapper(PublicSalesMapper.class);

        return SalesData.builder()
                .publicSalesData(publicSalesMapper.mapSerializedResponse(salesResponse.publicSales))
                .build();
    }
}
