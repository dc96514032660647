/*
 * Maps a venue's DMA entries, one at a time or as a list, into DmaData objects that carry only the
 * id. mapResponse unwraps the Retrofit body, and mapSerializedArrayResponse loops over the list
 * and delegates each entry to mapSerializedResponse.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryVenueDetailsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DiscoveryDmaMapper extends DataMapper<Response<DiscoveryVenueDetailsResponse.Dma>, DiscoveryVenueDetailsData.DmaData> {


    @Override
    public DiscoveryVenueDetailsData.DmaData mapResponse(Response<DiscoveryVenueDetailsResponse.Dma> response) {
        return mapSerializedResponse(response.body());
    }

    public DiscoveryVenueDetailsData.DmaData mapSerializedResponse(DiscoveryVenueDetailsResponse.Dma dma) {
        // A null entry maps to null, so a list containing a null yields a null element at that
        // position.
        if (dma == null) {
            return null;
        }
        return DiscoveryVenueDetailsData.DmaData.builder().id(dma.id).build();
    }

    public List<DiscoveryVenueDetailsData.DmaData> mapSerializedArrayResponse(List<DiscoveryVenueDetailsResponse.Dma> dmaList) {

        // The list result is never null: a null input gives an empty list.
        List<DiscoveryVenueDetailsData.DmaData> data = new ArrayList<>();
        if (dmaList != null) {
            for (DiscoveryVenueDetailsResponse.Dma current : dmaList) {
                data.add(mapSerializedResponse(current));
            }
        }
        return data;
    }
}
