/*
 * Gson model for a single push reply: "data" wraps one "trackingFavoritePushV2" object holding the
 * legacy id and favorite id as strings, and a missing key leaves its field null.
 */
package com.dranotix.voltron.response;

import com.google.gson.annotations.SerializedName;

public class GraphqlSinglePushResponse {

    @SerializedName("data")
    public DataSinglePush dataSinglePush;

    public static class DataSinglePush {

        @SerializedName("trackingFavoritePushV2")
        public TrackingFavoritePushV2 trackingFavoritePushV2;
    }

    public static class TrackingFavoritePushV2 {

        @SerializedName("Legacy_Id")
        public String legacyId;

        @SerializedName("Favorite_Id")
        public String favoriteId;
    }
}
