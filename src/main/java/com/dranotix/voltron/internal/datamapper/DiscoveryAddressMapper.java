/*
 * Turns a parsed address into AddressData by copying its three address lines; mapResponse unwraps
 * the Retrofit body and hands it to mapSerializeResponse.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.common.DiscoveryPlaceData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.common.DiscoveryPlaceResponse;

import retrofit2.Response;

public class DiscoveryAddressMapper extends DataMapper<Response<DiscoveryPlaceResponse.Address>, DiscoveryPlaceData.AddressData> {
    @Override
    public DiscoveryPlaceData.AddressData mapResponse(Response<DiscoveryPlaceResponse.Address> response) {
        return mapSerializeResponse(response.body());
    }

    public DiscoveryPlaceData.AddressData mapSerializeResponse(DiscoveryPlaceResponse.Address serialize) {
        // A null address maps to null, so an absent nested address can be passed straight through.
        if (serialize == null) {
            return null;
        }
        return DiscoveryPlaceData.AddressData.builder().line1(serialize.line1)
                .line2(serialize.line2).line3(serialize.line3).build();
    }
}
