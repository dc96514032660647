/*
 * Converts a Retrofit response carrying a single favorite-push GraphQL result into the SDK's
 * GraphqlSinglePush model. mapResponse takes the body and passes it down a chain of private
 * helpers, each building one nesting level from the level below. When a level is missing, the
 * chain ends with null at that point while the outer wrappers are still built.
 */
package com.dranotix.voltron.internal;

import com.dranotix.voltron.datamodel.DataSinglePush;
import com.dranotix.voltron.datamodel.GraphqlSinglePush;
import com.dranotix.voltron.datamodel.TrackingFavoritePushV2;
import com.dranotix.voltron.response.GraphqlSinglePushResponse;

import retrofit2.Response;

public class GraphQLClientFavPushMapper extends DataMapper<Response<GraphqlSinglePushResponse>, GraphqlSinglePush> {

    @Override
    public GraphqlSinglePush mapResponse(Response<GraphqlSinglePushResponse> responseObj) {
        // Retrofit's body() is null for an unsuccessful response, so such a response yields a null
        // result rather than an exception; a null responseObj itself would throw here.
        return mapGraphQLClientResponse(responseObj.body());
    }

    private GraphqlSinglePush mapGraphQLClientResponse(GraphqlSinglePushResponse response) {
        if (response == null) {
            return null;
        }

        return GraphqlSinglePush.builder()
                .data(getData(response))
                .build();
    }

    private DataSinglePush getData(GraphqlSinglePushResponse response) {

        if (response == null || response.dataSinglePush == null) {
            return null;
        }

        return DataSinglePush.builder()
                .trackingFavoritePushV2(getTrackingSinglePushV2(response))
                .build();
    }

    private TrackingFavoritePushV2 getTrackingSinglePushV2(GraphqlSinglePushResponse response) {
        // Checks the whole path again, so this method returns null when any level is absent.
        if (response == null || response.dataSinglePush == null || response.dataSinglePush.trackingFavoritePushV2 == null) {
            return null;
        }

        GraphqlSinglePushResponse.TrackingFavoritePushV2 trackingFavoritePushV2 = response.dataSinglePush.trackingFavoritePushV2;

        return TrackingFavoritePushV2.builder()
                .favoriteId(trackingFavoritePushV2.favoriteId)
                .legacyId(trackingFavoritePushV2.legacyId)
                .build();
    }
}
