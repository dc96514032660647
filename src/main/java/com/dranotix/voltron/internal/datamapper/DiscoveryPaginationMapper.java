/*
 * Copies the pagination counters (page number, page size, total elements and total pages) from a
 * response into DiscoveryPaginationData. mapResponse unwraps the Retrofit body, and the container
 * and multi-image mappers call mapSerializeResponse directly.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.common.DiscoveryPaginationResponse;

import retrofit2.Response;

public class DiscoveryPaginationMapper extends DataMapper<Response<DiscoveryPaginationResponse>, DiscoveryPaginationData> {

    @Override
    public  DiscoveryPaginationData mapResponse(Response<DiscoveryPaginationResponse> response) {
        return mapSerializeResponse(response.body());
    }

    public DiscoveryPaginationData mapSerializeResponse(DiscoveryPaginationResponse discoveryPagination) {
            // The argument is dereferenced directly, so the venue and attraction container mappers
            // check for null pagination before calling.
            return DiscoveryPaginationData.builder().number(discoveryPagination.number)
                    .size(discoveryPagination.size)
                    .totalElemens(discoveryPagination.totalElements)
                    .totalPage(discoveryPagination.totalPage)
                    .build();
    }
}
