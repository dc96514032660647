/*
 * Maps a venue's market entries, one at a time or as a list, into MarketData objects holding just
 * the id. mapResponse unwraps the Retrofit body, and mapSerializedArrayResponse reuses
 * mapSerializedResponse for each element, in the same way as the DMA mapper.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryVenueDetailsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DiscoveryMarketMapper extends DataMapper<Response<DiscoveryVenueDetailsResponse.Market>, DiscoveryVenueDetailsData.MarketData> {


    @Override
    public DiscoveryVenueDetailsData.MarketData mapResponse(Response<DiscoveryVenueDetailsResponse.Market> response) {
        return mapSerializedResponse(response.body());
    }

    public DiscoveryVenueDetailsData.MarketData mapSerializedResponse(DiscoveryVenueDetailsResponse.Market market) {
        // A null market maps to null; inside a list it becomes a null element rather than being
        // dropped.
        if (market == null) {
            return null;
        }
        return DiscoveryVenueDetailsData.MarketData.builder().id(market.id).build();
    }

    public List<DiscoveryVenueDetailsData.MarketData> mapSerializedArrayResponse(List<DiscoveryVenueDetailsResponse.Market> marketList) {
        // The list starts empty, so a null input list returns an empty list, never null.
        List<DiscoveryVenueDetailsData.MarketData> data = new ArrayList<>();
        if (marketList != null) {
            for (DiscoveryVenueDetailsResponse.Market current : marketList) {
                data.add(mapSerializedResponse(current));
            }
        }
        return data;
    }
}
