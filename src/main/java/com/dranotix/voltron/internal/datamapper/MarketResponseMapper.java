/*
 * Converts a market response into MarketData holding one Locations entry per response location,
 * copied field for field in response order.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.Locations;
import com.dranotix.voltron.datamodel.MarketData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.MarketResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MarketResponseMapper extends DataMapper<Response<MarketResponse>, MarketData> {
    @Override
    public MarketData mapResponse(Response<MarketResponse> response) {
        // Only a null response returns null. A response whose locations list is null still yields
        // a MarketData, with an empty list.
        if (response == null) return null;
        List<MarketResponse.Location> responseLocations = response.body().locations;
        List<Locations> locations = new ArrayList<>();
        if (responseLocations != null) {
            // Each response location becomes exactly one Locations entry. For example, three
            // response locations give three entries in the same order, each with its description,
            // DMA and market IDs, coordinates and names.
            for (MarketResponse.Location responseLocation : responseLocations) {
                locations.add(Locations.builder()
                        .description(responseLocation.description)
                        .dmaId(responseLocation.dmaId)
                        .latitude(responseLocation.latitude)
                        .longitude(responseLocation.longitude)
                        .marketId(responseLocation.marketId)
                        .name(responseLocation.name)
                        .marketName(responseLocation.marketName)
                        .build());
            }
        }
        return MarketData.builder()
                .locations(locations)
                .build();
    }
}
