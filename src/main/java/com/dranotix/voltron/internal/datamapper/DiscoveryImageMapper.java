/*
 * Converts a list of image responses into a list of DiscoveryImageData, copying the url, fallback,
 * dimensions, ratio and domain list of each image. mapResponse unwraps a Retrofit body, and other
 * mappers call mapSerializeResponse directly on nested image lists.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.common.DiscoveryImageResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DiscoveryImageMapper extends DataMapper<Response<List<DiscoveryImageResponse>>, List<DiscoveryImageData>> {

    @Override
    public List<DiscoveryImageData> mapResponse(Response<List<DiscoveryImageResponse>> response) {
        return mapSerializeResponse(response.body());
    }

    public List<DiscoveryImageData> mapSerializeResponse(List<DiscoveryImageResponse> serialize) {

        // A null list gives null, while an empty list gives a new empty list.
        if (serialize == null) {
            return null;
        }
        ArrayList<DiscoveryImageData> responseList = new ArrayList<>();
        for (int i = 0; i < serialize.size(); i++) {
            DiscoveryImageResponse discoveryImageResponse = serialize.get(i);
            // An image with no ratio is given the ratio "16_9", so every mapped image carries a
            // non-null ratio.
            responseList.add(DiscoveryImageData.builder().url(discoveryImageResponse.url)
                    .fallback(discoveryImageResponse.fallback)
                    .height(discoveryImageResponse.height)
                    .width(discoveryImageResponse.width)
                    .ratio(discoveryImageResponse.ratio != null ? discoveryImageResponse.ratio : "16_9")
                    .domainList(discoveryImageResponse.domainList)
                    .build());
        }
        return responseList;
    }
}
