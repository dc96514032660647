/*
 * Maps a Retrofit response for a user-favorites GraphQL query into a GraphqlUserFavorites model
 * whose nested TrackingFavoritesV2 holds a list of UserItem entries. The top-level method returns
 * null when either the body or its data is missing, and calls the helpers only after that check.
 * The helpers rely on that check and each tests just the next level before reading it.
 */
package com.dranotix.voltron.internal;

import com.dranotix.voltron.datamodel.DataUserFavorites;
import com.dranotix.voltron.datamodel.GraphqlUserFavorites;
import com.dranotix.voltron.datamodel.TrackingFavoritesV2;
import com.dranotix.voltron.datamodel.UserItem;
import com.dranotix.voltron.response.GraphqlUserFavoritesResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class GraphqlClientUserFavoritesMapper extends DataMapper<Response<GraphqlUserFavoritesResponse>, GraphqlUserFavorites> {

    @Override
    public GraphqlUserFavorites mapResponse(Response<GraphqlUserFavoritesResponse> responseObj) {
        return parseUserFavorites(responseObj.body());
    }

    private GraphqlUserFavorites parseUserFavorites(GraphqlUserFavoritesResponse response) {
        if (response == null || response.data == null) {
            return null;
        }

        return GraphqlUserFavorites.builder()
                .data(parseData(response))
                .build();
    }

    private DataUserFavorites parseData(GraphqlUserFavoritesResponse response) {
        // Reached only after parseUserFavorites has checked response.data, so only
        // trackingFavoritesV2 needs testing here; a null trackingFavoritesV2 gives null data
        // inside a non-null wrapper.
        return response.data.trackingFavoritesV2 == null ? null :
                DataUserFavorites.builder()
                        .trackingFavoritesV2(parseTrackingFavoritesV2(response))
                        .build();
    }

    private TrackingFavoritesV2 parseTrackingFavoritesV2(GraphqlUserFavoritesResponse response) {
        return response.data.trackingFavoritesV2.items == null ? null :
                TrackingFavoritesV2.builder()
                        .items(parseUserItems(response))
                        .builder();
    }

    /**
     * Called only when items is non-null. Each element becomes a UserItem with favoriteId,
     * entityId, entityType and date, in list order, and an empty items list gives an empty result.
     */
    private List<UserItem> parseUserItems(GraphqlUserFavoritesResponse response) {
        List<UserItem> trackingItems = new ArrayList<>();

        for (int i = 0, count = response.data.trackingFavoritesV2.items.size(); i < count; ++i) {
            GraphqlUserFavoritesResponse.UserItem item = response.data.trackingFavoritesV2.items.get(i);
            UserItem trackingItem = UserItem.builder()
                    .favoriteId(item.favoriteId)
                    .entityId(item.entityId)
                    .entityType(item.entityType)
                    .date(item.date)
                    .build();

            trackingItems.add(trackingItem);
        }

        return trackingItems;
    }
}
