/*
 * Converts a venue's general info block into GeneralInfoData by copying the general rule and child
 * rule texts. mapResponse unwraps the Retrofit body and delegates to mapSerializedResponse.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryVenueDetailsResponse;

import retrofit2.Response;

public class DiscoveryGeneralInfoMapper extends DataMapper<Response<DiscoveryVenueDetailsResponse.GeneralInfo>, DiscoveryVenueDetailsData.GeneralInfoData> {


    @Override
    public DiscoveryVenueDetailsData.GeneralInfoData mapResponse(Response<DiscoveryVenueDetailsResponse.GeneralInfo> response) {
        return mapSerializedResponse(response.body());
    }


    public DiscoveryVenueDetailsData.GeneralInfoData mapSerializedResponse(DiscoveryVenueDetailsResponse.GeneralInfo serializedGeneralInfo) {
        // A null input returns null, so venues without a general info block map to an absent
        // field.
        if (serializedGeneralInfo == null) {
            return null;
        }
        return DiscoveryVenueDetailsData.GeneralInfoData.builder()
                .generalRule(serializedGeneralInfo.generalRule).childRule(serializedGeneralInfo.childRule).build();
    }
}
