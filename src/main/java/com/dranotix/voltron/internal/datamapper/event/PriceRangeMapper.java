/*
 * Maps price range responses into PriceRangeData, one at a time or as a list, copying type,
 * currency, min and max unchanged.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.PriceRangeData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.event.PriceRangeResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PriceRangeMapper extends DataMapper<Response<PriceRangeResponse>, PriceRangeData> {

    @Override
    public PriceRangeData mapResponse(Response<PriceRangeResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * Null input gives null. The min and max values pass through with no ordering or range check.
     */
    public PriceRangeData mapSerializedResponse(PriceRangeResponse priceRangeResponse) {
        if (priceRangeResponse == null) {
            return null;
        }
        return PriceRangeData.builder()
                .type(priceRangeResponse.type)
                .currency(priceRangeResponse.currency)
                .min(priceRangeResponse.min)
                .max(priceRangeResponse.max)
                .build();
    }

    /**
     * Returns an empty list, never null, for a null input, unlike the classification list mapper,
     * which returns null. Otherwise the list has one entry per element in order, and a null
     * element becomes a null entry.
     */
    public List<PriceRangeData> mapSerializedArrayResponse(List<PriceRangeResponse> priceRangeResponses) {
        ArrayList<PriceRangeData> priceRangeDataList = new ArrayList<>();

        if (priceRangeResponses == null) {
            return priceRangeDataList;
        }

        for (PriceRangeResponse response : priceRangeResponses) {
            priceRangeDataList.add(mapSerializedResponse(response));
        }

        return priceRangeDataList;
    }
}
