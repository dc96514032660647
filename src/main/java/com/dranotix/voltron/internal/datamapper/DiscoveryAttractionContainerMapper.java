/*
 * Builds a page of attraction results from a container response by combining an attraction list
 * with pagination info. mapResponse unwraps the body, and mapSerializedResponse fetches the
 * attraction-details and pagination mappers from the inherited mapperProvider and delegates each
 * part to them.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryAttractionsContainerResponse;

import retrofit2.Response;

public class DiscoveryAttractionContainerMapper extends DataMapper<Response<DiscoveryAttractionsContainerResponse>, DiscoveryAttractionsContainerData> {


    @Override
    public DiscoveryAttractionsContainerData mapResponse(Response<DiscoveryAttractionsContainerResponse> response) {
        return mapSerializedResponse(response.body());
    }


    public DiscoveryAttractionsContainerData mapSerializedResponse(DiscoveryAttractionsContainerResponse discoveryAttractionsContainerResponse) {
        DiscoveryPaginationMapper paginationMapper = mapperProvider.getDataMapper(DiscoveryPaginationMapper.class);
        DiscoveryAttractionDetailsMapper attractionDetailsMapper = mapperProvider.getDataMapper(DiscoveryAttractionDetailsMapper.class);

        // Pagination is mapped only when present, because DiscoveryPaginationMapper reads its
        // argument's fields directly. A null attraction list comes back from the details mapper as
        // a null list.
        return DiscoveryAttractionsContainerData.builder().attractions(attractionDetailsMapper.mapSerializedArrayResponse(discoveryAttractionsContainerResponse.attactionsEmbedded.attractions))
                .pagination(discoveryAttractionsContainerResponse.pagination == null ? null : paginationMapper.mapSerializeResponse(discoveryAttractionsContainerResponse.pagination)).build();
    }

}
