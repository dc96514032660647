/*
 * Supplies the item step for paged top-artist responses, turning each ArtistDetails into an
 * ArtistData that holds only the name, in list order.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.ArtistData;
import com.dranotix.voltron.internal.response.ArtistDetails;
import com.dranotix.voltron.internal.response.PaginationResponse;

import java.util.ArrayList;
import java.util.List;

public class TopArtistsMapper extends PaginationDataMapper<ArtistDetails, ArtistData> {
    @Override
    public List<ArtistData> mapItemsResponse(PaginationResponse<ArtistDetails> response) {
        List<ArtistData> artists = new ArrayList<>();
        // The items list is indexed directly, so it must be non-null. An empty list gives an empty
        // result.
        for (int i = 0; i < response.items.size(); i++) {
            artists.add(ArtistData.builder()
                    .name(response.items.get(i).name)
                    .build());
        }
        return artists;
    }
}
