/*
 * Converts a Retrofit response for a favorite-removal GraphQL call into the SDK's
 * GraphqlFavoriteRemove model, mirroring the response nesting level by level. Each private helper
 * builds one level and returns null when its source is missing. For example, a body whose
 * dataFavoriteRemove is null still produces a GraphqlFavoriteRemove, but with null data.
 */
package com.dranotix.voltron.internal;

import com.dranotix.voltron.datamodel.DataFavoriteRemove;
import com.dranotix.voltron.datamodel.GraphqlFavoriteRemove;
import com.dranotix.voltron.datamodel.TrackingFavoriteRemove;
import com.dranotix.voltron.response.GraphqlFavoriteRemoveResponse;

import retrofit2.Response;

public class GraphQLClientFavRemoveMapper extends DataMapper<Response<GraphqlFavoriteRemoveResponse>, GraphqlFavoriteRemove> {

    @Override
    public GraphqlFavoriteRemove mapResponse(Response<GraphqlFavoriteRemoveResponse> responseObj) {
        // A null body, as Retrofit gives for an unsuccessful response, makes the whole result
        // null.
        return mapGraphQLClientResponse(responseObj.body());
    }

    private GraphqlFavoriteRemove mapGraphQLClientResponse(GraphqlFavoriteRemoveResponse response) {
        if (response == null) {
            return null;
        }

        return GraphqlFavoriteRemove.builder()
                .data(getData(response))
                .build();
    }

    private DataFavoriteRemove getData(GraphqlFavoriteRemoveResponse response) {

        if (response == null || response.dataFavoriteRemove == null) {
            return null;
        }

        return DataFavoriteRemove.builder()
                .trackingFavoriteRemove(getTrackingFavoriteRemove(response))
                .build();
    }

    private TrackingFavoriteRemove getTrackingFavoriteRemove(GraphqlFavoriteRemoveResponse response) {
        if (response == null || response.dataFavoriteRemove == null || response.dataFavoriteRemove.trackingFavoriteRemove == null) {
            return null;
        }

        GraphqlFavoriteRemoveResponse.TrackingFavoriteRemove trackingFavoriteRemove = response.dataFavoriteRemove.trackingFavoriteRemove;

        // Only favoriteId and legacyId are copied from the response item into the model.
        return TrackingFavoriteRemove.builder()
                .favoriteId(trackingFavoriteRemove.favoriteId)
                .legacyId(trackingFavoriteRemove.legacyId)
                .build();
    }
}
