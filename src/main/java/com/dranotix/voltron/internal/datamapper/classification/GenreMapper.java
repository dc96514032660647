/*
 * Maps a genre response to GenreData and replaces a missing id or name with an empty string; a
 * null response maps to null.
 */
package com.dranotix.voltron.internal.datamapper.classification;

import com.dranotix.voltron.datamodel.classification.GenreData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.classification.GenreResponse;

import retrofit2.Response;

public class GenreMapper extends DataMapper<Response<GenreResponse>, GenreData> {

    @Override
    public GenreData mapResponse(Response<GenreResponse> response) {
        return mapSerializeResponse(response.body());
    }

    /**
     * Returning null for null input lets DiscoveryClassificationMapper pass an absent genre or
     * sub-genre straight through.
     */
    public GenreData mapSerializeResponse(GenreResponse genreResponse) {
        if (genreResponse != null) {
            return GenreData.builder()
                    .id(genreResponse.id != null ? genreResponse.id : "")
                    .name(genreResponse.name != null ? genreResponse.name : "")
                    .build();
        }
        return null;
    }
}
