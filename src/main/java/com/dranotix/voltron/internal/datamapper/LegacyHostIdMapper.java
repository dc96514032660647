/*
 * Picks either the US or the UK legacy ID out of a references block, according to the process-wide
 * HostTypeData.hostType setting.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.HostType;
import com.dranotix.voltron.datamodel.HostTypeData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryReferencesResponse;

import retrofit2.Response;

public class LegacyHostIdMapper extends DataMapper<Response<DiscoveryReferencesResponse>, String> {
    
    @Override
    public String mapResponse(Response<DiscoveryReferencesResponse> response) {
        // Only a non-null, 2xx response is mapped; anything else yields null.
        if (response != null && response.isSuccessful()) {
            return mapSerializedResponse(response.body());
        }
        return null;
    }
    
    public String mapSerializedResponse(DiscoveryReferencesResponse response) {
    
        // The result is null if hostType is unset or the references block is absent. Any host type
        // other than US selects the UK ID.
        if (response != null && HostTypeData.hostType != null) {
            return HostTypeData.hostType == HostType.US ? response.ticketmasterUSID : response.ticketmasterUKID;
        }
        
        return null;
    }
}
