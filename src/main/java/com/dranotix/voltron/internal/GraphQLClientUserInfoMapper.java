/*
 * Maps a Retrofit response for a user-info GraphQL query into a GraphqlUserInfo model holding the
 * list of favorite-device links. The body passes through helpers that build the wrapper, the data
 * level and the list, returning null at whichever level the response lacks.
 */
package com.dranotix.voltron.internal;

import com.dranotix.voltron.datamodel.DataUserInfo;
import com.dranotix.voltron.datamodel.GraphqlUserInfo;
import com.dranotix.voltron.datamodel.TrackingFavoriteDeviceLink;
import com.dranotix.voltron.response.GraphqlUserInfoResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class GraphQLClientUserInfoMapper extends DataMapper<Response<GraphqlUserInfoResponse>, GraphqlUserInfo> {

    @Override
    public GraphqlUserInfo mapResponse(Response<GraphqlUserInfoResponse> responseObj) {
        // A null body, such as Retrofit returns for an unsuccessful call, gives a null result.
        return getGraphqlUserInfoResponse(responseObj.body());
    }

    private GraphqlUserInfo getGraphqlUserInfoResponse(GraphqlUserInfoResponse response) {
        if (response == null) {
            return null;
        }

        return GraphqlUserInfo.builder()
                .data(getData(response))
                .build();
    }

    private DataUserInfo getData(GraphqlUserInfoResponse response) {

        if (response == null || response.dataUserInfo == null) {
            return null;
        }

        return DataUserInfo.builder()
                .trackingFavoriteDeviceLinks(getTrackingFavoriteDeviceLinks(response))
                .build();
    }

    private List<TrackingFavoriteDeviceLink> getTrackingFavoriteDeviceLinks(GraphqlUserInfoResponse response) {
        if (response == null || response.dataUserInfo == null || response.dataUserInfo.trackingFavoriteDeviceLinks == null) {
            return null;
        }
        // The list is built fresh, so an empty response list becomes an empty model list, not
        // null.
        List<TrackingFavoriteDeviceLink> trackingItems = new ArrayList<>();

        for (int i = 0, count = response.dataUserInfo.trackingFavoriteDeviceLinks.size(); i < count; ++i) {
            GraphqlUserInfoResponse.TrackingFavoriteDeviceLink item = response.dataUserInfo.trackingFavoriteDeviceLinks.get(i);
            // Only favoriteId is carried over from each link; for two links the result holds two
            // models in the same order.
            TrackingFavoriteDeviceLink trackingItem = TrackingFavoriteDeviceLink.builder()
                    .favoriteId(item.favoriteId)
                    .build();

            trackingItems.add(trackingItem);
        }

        return trackingItems;
    }
}
