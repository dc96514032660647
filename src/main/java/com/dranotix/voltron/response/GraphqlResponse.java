/*
 * Gson model for a batch push reply. Its "data" object carries a list under
 * "trackingFavoritePushBatchV2", with one entry per pushed favorite holding its legacy id,
 * favorite id and entity id type as strings.
 */
package com.dranotix.voltron.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GraphqlResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("trackingFavoritePushBatchV2")
        public List<TrackingFavoritePushBatch> trackingFavoritePushBatchV2;
    }

    public static class TrackingFavoritePushBatch {

        @SerializedName("Legacy_Id")
        public String legacyId;

        @SerializedName("Favorite_Id")
        public String favoriteId;

        @SerializedName("Entity_Id_Type")
        public String entityIdType;
    }
}
