/*
 * Maps a type response to TypeData, using empty strings for a missing id or name and null for a
 * missing response.
 */
package com.dranotix.voltron.internal.datamapper.classification;

import com.dranotix.voltron.datamodel.classification.TypeData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.classification.TypeResponse;

import retrofit2.Response;

public class TypeMapper extends DataMapper<Response<TypeResponse>, TypeData> {

    @Override
    public TypeData mapResponse(Response<TypeResponse> response) {
        // Guards against a null Retrofit response object itself. A null body is then handled by
        // mapSerializeResponse.
        if (response == null) {
            return null;
        }
        return mapSerializeResponse(response.body());
    }

    /**
     * Serves both the type and the subtype in DiscoveryClassificationMapper. Either of those may
     * be absent and then maps to null.
     */
    public TypeData mapSerializeResponse(TypeResponse typeResponse) {
        if (typeResponse == null)
            return null;
        return TypeData.builder()
                .id(typeResponse.id != null ? typeResponse.id : "")
                .name(typeResponse.name != null ? typeResponse.name : "")
                .build();
    }
}
