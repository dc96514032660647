/*
 * Converts a box office info block from a Retrofit response into the data model's
 * BoxOfficeInfoData, copying the hours, phone number, payment details and will-call details field
 * for field. mapResponse unwraps the response body and delegates to mapSerializedResponse, which
 * other code can call directly on a body that is already parsed.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryVenueDetailsResponse;

import retrofit2.Response;

public class BoxOfficeInfoDataMapper extends DataMapper<Response<DiscoveryVenueDetailsResponse.BoxOfficeInfo>, DiscoveryVenueDetailsData.BoxOfficeInfoData> {
    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData mapResponse(Response<DiscoveryVenueDetailsResponse.BoxOfficeInfo> response) {
        // A missing response or an empty body yields null rather than an empty BoxOfficeInfoData.
        if (response == null || response.body() == null) {
            return null;
        }
        return mapSerializedResponse(response.body());
    }

    public DiscoveryVenueDetailsData.BoxOfficeInfoData mapSerializedResponse(DiscoveryVenueDetailsResponse.BoxOfficeInfo serialized) {
        if (serialized == null) {
            return null;
        }
        return DiscoveryVenueDetailsData.BoxOfficeInfoData.builder().boxOfficeHours(serialized.boxOfficeHours)
                .boxOfficePhoneNumber(serialized.boxOfficePhoneNumber).boxOfficePaymentDetails(serialized.boxOfficePaymentDetails)
                .boxOfficeWillCallDetails(serialized.boxOfficeWillCallDetails).build();
    }
}
