/*
 * Converts classification responses into DiscoveryClassificationData, either one at a time or as a
 * list. The single-item path gets genre, segment and type mappers from mapperProvider and hands
 * each nested part to one of them. The same genre mapper handles both genre and sub-genre, and the
 * same type mapper handles both type and subtype. The list path runs the single-item path on each
 * element in turn.
 */
package com.dranotix.voltron.internal.datamapper.classification;

import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.classification.DiscoveryClassificationResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Maps event classification data objects
 */

public class DiscoveryClassificationMapper extends DataMapper<Response<DiscoveryClassificationResponse>, DiscoveryClassificationData> {

    /**
     * Unwraps the Retrofit body and maps it. Retrofit's body() is null for an unsuccessful HTTP
     * response.
     */
    @Override
    public DiscoveryClassificationData mapResponse(Response<DiscoveryClassificationResponse> response) {
        return mapSerializeResponse(response.body());
    }

    /**
     * The argument must not be null, because its fields are read directly. A null genre, subGenre,
     * type or subType comes back as null from the delegated mapper. The segment, however, goes to
     * SegmentMapper, which requires a non-null value.
     */
    public DiscoveryClassificationData mapSerializeResponse(DiscoveryClassificationResponse discoveryClassificationResponse) {

        final GenreMapper genreMapper = mapperProvider.getDataMapper(GenreMapper.class);
        final SegmentMapper segmentMapper = mapperProvider.getDataMapper(SegmentMapper.class);
        final TypeMapper typeMapper = mapperProvider.getDataMapper(TypeMapper.class);

        return DiscoveryClassificationData.builder()
                .primary(discoveryClassificationResponse.primary)
                .segment(segmentMapper.mapSerializeResponse(discoveryClassificationResponse.segment))
                .genre(genreMapper.mapSerializeResponse(discoveryClassificationResponse.genre))
                .subGenre(genreMapper.mapSerializeResponse(discoveryClassificationResponse.subGenre))
                .type(typeMapper.mapSerializeResponse(discoveryClassificationResponse.type))
                .subtype(typeMapper.mapSerializeResponse(discoveryClassificationResponse.subType))
                .build();

    }

    /**
     * A null list gives null rather than an empty list. Otherwise the result has one entry per
     * input element, in the same order.
     */
    public List<DiscoveryClassificationData> mapSerializeArrayResponse(List<DiscoveryClassificationResponse> discoveryClassificationResponses) {

        if (discoveryClassificationResponses == null) {
            return null;
        }

        List<DiscoveryClassificationData> discoveryClassificationDataList = new ArrayList<>();

        for (DiscoveryClassificationResponse discoveryClassificationResponse : discoveryClassificationResponses) {
            discoveryClassificationDataList.add(mapSerializeResponse(discoveryClassificationResponse));
        }

        return discoveryClassificationDataList;
    }
}
