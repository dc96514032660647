/*
 * Turns a Retrofit response for a batch favorite-push GraphQL call into a Graphql model whose data
 * holds a list of TrackingFavoritePushBatch items. mapResponse unwraps the body, and helpers then
 * build the outer wrapper, the data level and finally the list. Each helper stops with null where
 * its part of the response is missing.
 */
package com.dranotix.voltron.internal;

import com.dranotix.voltron.datamodel.Data;
import com.dranotix.voltron.datamodel.Graphql;
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch;
import com.dranotix.voltron.response.GraphqlResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Response mapper, responsible for converting GraphQL response into {@link Graphql}
 */
public class GraphQLClientMapper extends DataMapper<Response<GraphqlResponse>, Graphql> {

    @Override
    public Graphql mapResponse(Response<GraphqlResponse> responseObj) {
        return mapGraphQLClientResponse(responseObj.body());
    }

    private Graphql mapGraphQLClientResponse(GraphqlResponse response) {
        if (response == null) {
            return null;
        }

        return Graphql.builder()
                .data(getData(response))
                .build();
    }

    private Data getData(GraphqlResponse response) {

        if (response == null || response.data == null) {
            return null;
        }

        return Data.builder()
                .trackingFavoritePushBatch(getTrackingFavoritePushBatch(response))
                .build();
    }

    private List<TrackingFavoritePushBatch> getTrackingFavoritePushBatch(GraphqlResponse response) {
        // A null list gives a null field, whereas an empty list gives a new empty list, so absent
        // and empty stay distinct.
        if (response == null || response.data == null || response.data.trackingFavoritePushBatchV2 == null) {
            return null;
        }
        List<TrackingFavoritePushBatch> trackingItems = new ArrayList<>();

        // Copies the items in order, one model per response item, taking favoriteId, legacyId and
        // entityIdType. A list of three items yields three models at the same positions, and a
        // null element would throw when its fields are read.
        for (int i = 0, count = response.data.trackingFavoritePushBatchV2.size(); i < count; ++i) {
            GraphqlResponse.TrackingFavoritePushBatch item = response.data.trackingFavoritePushBatchV2.get(i);
            TrackingFavoritePushBatch trackingItem = TrackingFavoritePushBatch.builder()
                    .favoriteId(item.favoriteId)
                    .legacyId(item.legacyId)
                    .entityIdType(item.entityIdType)
                    .build();

            trackingItems.add(trackingItem);
        }

        return trackingItems;
    }
}
