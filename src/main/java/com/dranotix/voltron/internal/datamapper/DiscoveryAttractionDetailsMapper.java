/*
 * Converts attraction detail responses, one at a time or as a list, into
 * DiscoveryAttractionDetailsData. mapSerializedResponse copies the scalar fields and hands
 * classifications, images and the references block to the classification, image and legacy-host-id
 * mappers taken from mapperProvider. mapSerializedArrayResponse applies that single-item mapping
 * to each list element, and the attraction container mapper uses it for a page of results.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.datamapper.classification.DiscoveryClassificationMapper;
import com.dranotix.voltron.internal.response.DiscoveryAttractionDetailsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DiscoveryAttractionDetailsMapper extends DataMapper<Response<DiscoveryAttractionDetailsResponse>, DiscoveryAttractionDetailsData> {


    @Override
    public DiscoveryAttractionDetailsData mapResponse(Response<DiscoveryAttractionDetailsResponse> response) {
        return mapSerializedResponse(response.body());
    }

    public DiscoveryAttractionDetailsData mapSerializedResponse(DiscoveryAttractionDetailsResponse discoveryAttractionDetailsResponse) {

        // The three helper mappers are fetched on every call, so mapping a list of n attractions
        // performs 3n mapperProvider lookups.
        DiscoveryClassificationMapper classificationMapper = mapperProvider.getDataMapper(DiscoveryClassificationMapper.class);
        DiscoveryImageMapper imageMapper = mapperProvider.getDataMapper(DiscoveryImageMapper.class);
        LegacyHostIdMapper legacyHostIdMapper = mapperProvider.getDataMapper(LegacyHostIdMapper.class);

        // When references is null, the UK and US legacy ids fall back to an empty string rather
        // than null, while legacyId is whatever LegacyHostIdMapper returns for the same references
        // object.
        return DiscoveryAttractionDetailsData.builder()
                .classification(classificationMapper.mapSerializeArrayResponse(discoveryAttractionDetailsResponse.classifications))
                .id(discoveryAttractionDetailsResponse.id)
                .images(imageMapper.mapSerializeResponse(discoveryAttractionDetailsResponse.images))
                .locale(discoveryAttractionDetailsResponse.locale)
                .name(discoveryAttractionDetailsResponse.name)
                .active(discoveryAttractionDetailsResponse.active)
                .test(discoveryAttractionDetailsResponse.test)
                .type(discoveryAttractionDetailsResponse.type)
                .url(discoveryAttractionDetailsResponse.url)
                .legacyId(legacyHostIdMapper.mapSerializedResponse(discoveryAttractionDetailsResponse.references))
                .legacyIdUK(discoveryAttractionDetailsResponse.references != null ? discoveryAttractionDetailsResponse.references.ticketmasterUKID : "")
                .legacyIdUS(discoveryAttractionDetailsResponse.references != null ? discoveryAttractionDetailsResponse.references.ticketmasterUSID : "")
                .isDiscoverable(discoveryAttractionDetailsResponse.isDiscoverable)
                .build();
    }

    public List<DiscoveryAttractionDetailsData> mapSerializedArrayResponse(List<DiscoveryAttractionDetailsResponse> discoveryAttractionDetailsResponse) {

        // A null input list returns null, not an empty list, unlike the DMA and market mappers,
        // which return an empty list.
        if (discoveryAttractionDetailsResponse == null) {
            return null;
        }
        List<DiscoveryAttractionDetailsData> serializeList = new ArrayList<>();
        // The output keeps the input's order and size: three responses give three entries at the
        // same positions.
        for (DiscoveryAttractionDetailsResponse currentSerialize : discoveryAttractionDetailsResponse) {
            serializeList.add(
                    mapSerializedResponse(
                            currentSerialize));
        }
        return serializeList;
    }

}
