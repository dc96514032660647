/*
 * Converts a venue source block into SourceData by copying its name and id; mapResponse unwraps
 * the Retrofit body and delegates to mapSerializedResponse.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryVenueDetailsResponse;

import retrofit2.Response;

public class DiscoverySourceMapper extends DataMapper<Response<DiscoveryVenueDetailsResponse.Source>, DiscoveryVenueDetailsData.SourceData> {


    @Override
    public DiscoveryVenueDetailsData.SourceData mapResponse(Response<DiscoveryVenueDetailsResponse.Source> response) {
        return mapSerializedResponse(response.body());
    }

    public DiscoveryVenueDetailsData.SourceData mapSerializedResponse(DiscoveryVenueDetailsResponse.Source source) {
        // A null source yields null rather than an empty SourceData, so the venue data can leave
        // the field absent.
        if (source == null) {
            return null;
        }
        return DiscoveryVenueDetailsData.SourceData.builder().name(source.name).id(source.id).build();
    }
}
