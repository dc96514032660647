/*
 * Converts one image container, a type and a discovery id with their images, into
 * DiscoveryMultiImageData, handing the image list to DiscoveryImageMapper from mapperProvider.
 * mapResponse unwraps the Retrofit body, and the multi-event and multi-attraction mappers call
 * mapSerializeResponse for each list entry.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.common.DiscoveryImageContainerResponse;

import retrofit2.Response;

public class DiscoveryMultiImageMapper extends DataMapper<Response<DiscoveryImageContainerResponse>, DiscoveryMultiImageData> {

    @Override
    public DiscoveryMultiImageData mapResponse(Response<DiscoveryImageContainerResponse> response) {
        return mapSerializeResponse(response.body());
    }

    public DiscoveryMultiImageData mapSerializeResponse(DiscoveryImageContainerResponse serialize) {

        DiscoveryImageMapper imageMapper = mapperProvider.getDataMapper(DiscoveryImageMapper.class);
        // Both branches set the same type, discovery id and images, and discoveryID is read from
        // discoveryEventId in both. Only when a reference block exists is legacyData added,
        // holding the AU, NZ, IE, UK and US ids; otherwise legacyData is not set.
        return serialize.reference == null ?
        DiscoveryMultiImageData.builder()
                .type(serialize.type)
                .discoveryID(serialize.discoveryEventId)
                .images(imageMapper.mapSerializeResponse(serialize.images))
                 .build()
         :
                DiscoveryMultiImageData.builder()
                        .type(serialize.type)
                        .discoveryID(serialize.discoveryEventId)
                        .images(imageMapper.mapSerializeResponse(serialize.images))
                        .legacyData(DiscoveryMultiImageData.TmLegacyData.builder()
                                .auID(serialize.reference.auEventId)
                                .nzID(serialize.reference.nzEventId)
                                .ieID(serialize.reference.ieEventId)
                                .ukID(serialize.reference.ukEventId)
                                .usID(serialize.reference.usEventId)
                                .build())
                        .build();
    }
}
