/*
 * Gson model for the reply to a favorite removal: the top-level "data" object holds a
 * "trackingFavoriteRemove" object, whose legacy id and favorite id map to string fields, and
 * absent keys leave those fields null.
 */
package com.dranotix.voltron.response;

import com.google.gson.annotations.SerializedName;

public class GraphqlFavoriteRemoveResponse {

    @SerializedName("data")
    public DataFavoriteRemove dataFavoriteRemove;

    public static class DataFavoriteRemove {

        @SerializedName("trackingFavoriteRemove")
        public TrackingFavoriteRemove trackingFavoriteRemove;
    }

    public static class TrackingFavoriteRemove {

        @SerializedName("Legacy_Id")
        public String legacyId;

        @SerializedName("Favorite_Id")
        public String favoriteId;
    }
}
