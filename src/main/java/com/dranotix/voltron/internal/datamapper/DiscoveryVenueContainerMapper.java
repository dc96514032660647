/*
 * Builds a page of venue results from a container response: the venue list goes through
 * DiscoveryVenueDetailsMapper and pagination through DiscoveryPaginationMapper, both looked up
 * from mapperProvider on each call. mapResponse unwraps the Retrofit body and delegates to
 * mapSerializedResponse.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryVenuesContainerData;
import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryVenuesContainerResponse;

import retrofit2.Response;

public class DiscoveryVenueContainerMapper extends DataMapper<Response<DiscoveryVenuesContainerResponse>, DiscoveryVenuesContainerData> {


    @Override
    public DiscoveryVenuesContainerData mapResponse(Response<DiscoveryVenuesContainerResponse> response) {
        return mapSerializedResponse(response.body());
    }


    public DiscoveryVenuesContainerData mapSerializedResponse(DiscoveryVenuesContainerResponse discoveryVenuesContainerResponse) {
        DiscoveryPaginationMapper paginationMapper = mapperProvider.getDataMapper(DiscoveryPaginationMapper.class);
        DiscoveryVenueDetailsMapper venueDetailsMapper = mapperProvider.getDataMapper(DiscoveryVenueDetailsMapper.class);

        // Pagination starts as null and is mapped only when the response has it, because the
        // pagination mapper reads its argument's fields directly.
        DiscoveryPaginationData discoveryPaginationData = null;

        if (discoveryVenuesContainerResponse.pagination != null) {
            discoveryPaginationData = paginationMapper.mapSerializeResponse(discoveryVenuesContainerResponse.pagination);
        }

        // Venues are read through the embedded wrapper, venuesEmbedded.venues, and converted as a
        // list in one call.
        return DiscoveryVenuesContainerData.builder().venues(venueDetailsMapper.mapSerializedArrayResponse(
                discoveryVenuesContainerResponse.venuesEmbedded.venues))
                .pagination(discoveryPaginationData).build();
    }
}
