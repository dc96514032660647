/*
 * Builds the multi-attraction image result: a list of image sets, one per attraction, plus
 * pagination. mapResponse unwraps the Retrofit body and passes it to the private
 * mapSerializeResponse. That method takes the pagination and multi-image mappers from
 * mapperProvider and converts each attraction entry with DiscoveryMultiImageMapper. It then wraps
 * the list in a details object alongside the mapped pagination.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.Voltron;
import com.dranotix.voltron.datamodel.DiscoveryMultiAttractionImagesData;
import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryMultiAttractionImageResponse;

import java.util.ArrayList;

import retrofit2.Response;

public class DiscoveryMultiAttractionImagesMapper extends DataMapper<Response<DiscoveryMultiAttractionImageResponse>, DiscoveryMultiAttractionImagesData> {

    @Override
    public DiscoveryMultiAttractionImagesData mapResponse(Response<DiscoveryMultiAttractionImageResponse> response) {
        return mapSerializeResponse(response.body());
    }

    private DiscoveryMultiAttractionImagesData mapSerializeResponse(DiscoveryMultiAttractionImageResponse serialize) {

        DiscoveryPaginationMapper paginationMapper = mapperProvider.getDataMapper(DiscoveryPaginationMapper.class);
        DiscoveryMultiImageMapper multiImageMapper = mapperProvider.getDataMapper(DiscoveryMultiImageMapper.class);

        // The list starts empty, so when Voltron.isEmpty reports no attractions, the details
        // object carries an empty list rather than null.
        ArrayList<DiscoveryMultiImageData> attractions = new ArrayList<>();
        if (!Voltron.isEmpty(serialize.multiAttractionImageDetails.attractions)) {
            // The loop walks the indices upward from zero, so attractions keep their response
            // order.
            for (int i = 0; i < serialize.multiAttractionImageDetails.attractions.size(); i++) {
                attractions.add(multiImageMapper.mapSerializeResponse(serialize.multiAttractionImageDetails.attractions.get(i)));
            }
        }

        return DiscoveryMultiAttractionImagesData.builder()
                .multiAttractionImagesDetails
                        (DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData.builder()
                                .multiAttractionImagesList(
                                        attractions)
                                .build())
                .pagination(paginationMapper.mapSerializeResponse(serialize.pagination))
                .build();
    }
}
