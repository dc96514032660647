/*
 * Builds the multi-event image result, pairing a list of image sets, one per event, with
 * pagination. mapResponse unwraps the Retrofit body and delegates to the private
 * mapSerializeResponse. That method converts each event entry through DiscoveryMultiImageMapper
 * and maps pagination through DiscoveryPaginationMapper, both taken from mapperProvider. It has
 * the same shape as the multi-attraction mapper, with events in place of attractions.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.Voltron;
import com.dranotix.voltron.datamodel.DiscoveryMultiEventImagesData;
import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryMultiEventImageResponse;

import java.util.ArrayList;

import retrofit2.Response;

public class DiscoveryMultiEventImagesMapper extends DataMapper<Response<DiscoveryMultiEventImageResponse>, DiscoveryMultiEventImagesData> {


    @Override
    public DiscoveryMultiEventImagesData mapResponse(Response<DiscoveryMultiEventImageResponse> response) {
        return mapSerializeResponse(response.body());
    }

    private DiscoveryMultiEventImagesData mapSerializeResponse(DiscoveryMultiEventImageResponse serialize) {

        DiscoveryPaginationMapper paginationMapper = mapperProvider.getDataMapper(DiscoveryPaginationMapper.class);
        DiscoveryMultiImageMapper multiImageMapper = mapperProvider.getDataMapper(DiscoveryMultiImageMapper.class);

        // When Voltron.isEmpty reports the event list empty, the loop is skipped and an empty
        // list, not null, is stored in the details object; otherwise the events keep their
        // response order.
        ArrayList<DiscoveryMultiImageData> events = new ArrayList<>();
        if (!Voltron.isEmpty(serialize.multiEventImageDetails.events)) {
            for (int i = 0; i < serialize.multiEventImageDetails.events.size(); i++) {
                events.add(multiImageMapper.mapSerializeResponse(serialize.multiEventImageDetails.events.get(i)));
            }
        }

        return DiscoveryMultiEventImagesData.builder()
                .multiEventImageDetails(
                        DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData.builder()
                                .multiEventImagesList(events)
                                .build())
                .pagination(paginationMapper.mapSerializeResponse(serialize.pagination))
                .build();
    }
}
