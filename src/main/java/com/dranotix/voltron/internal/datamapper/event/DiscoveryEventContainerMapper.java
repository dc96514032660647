/*
 * Turns a paged event-list response into DiscoveryEventsContainerData holding the mapped events
 * and the pagination. The event list is handled by DiscoveryEventDetailsMapper's list method and
 * the pagination by DiscoveryPaginationMapper; both mappers come from mapperProvider.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.datamapper.DiscoveryPaginationMapper;
import com.dranotix.voltron.internal.response.event.DiscoveryEventsContainerResponse;

import retrofit2.Response;

public class DiscoveryEventContainerMapper extends DataMapper<Response<DiscoveryEventsContainerResponse>, DiscoveryEventsContainerData> {

    @Override
    public DiscoveryEventsContainerData mapResponse(Response<DiscoveryEventsContainerResponse> response) {
        return mapSerializedResponse(response.body());
    }

    public DiscoveryEventsContainerData mapSerializedResponse(DiscoveryEventsContainerResponse discoveryEventsContainerResponse) {
        if (discoveryEventsContainerResponse == null) {
            return null;
        }
        // The mappers are fetched only after the null check, so a null body returns null without
        // touching the provider.
        final DiscoveryPaginationMapper discoveryPaginationMapper = mapperProvider.getDataMapper(DiscoveryPaginationMapper.class);
        final DiscoveryEventDetailsMapper detailsMapper = mapperProvider.getDataMapper(DiscoveryEventDetailsMapper.class);

        // A missing embedded block leaves events null rather than empty, and a missing pagination
        // block leaves pagination null. When the embedded block is present, its events list must
        // be non-null, because the details mapper iterates it directly.
        return DiscoveryEventsContainerData.builder()
                .events(discoveryEventsContainerResponse.eventsEmbedded == null ? null : detailsMapper.mapSerializedArrayResponse(discoveryEventsContainerResponse.eventsEmbedded.events))
                .pagination(discoveryEventsContainerResponse.pagination != null ?
                        discoveryPaginationMapper.mapSerializeResponse(discoveryEventsContainerResponse.pagination) : null)
                .build();
    }
}
