/*
 * Gson model for a user's favorites listing: "data" holds "trackingFavoritesV2", whose "items"
 * list gives each favorite's entity id, entity id type, favorite id and date.
 */
package com.dranotix.voltron.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GraphqlUserFavoritesResponse {

    @SerializedName("data")
    public DataUserFavorites data;

    public static class DataUserFavorites {

        @SerializedName("trackingFavoritesV2")
        public TrackingFavoritesV2 trackingFavoritesV2;
    }

    public static class TrackingFavoritesV2 {

        @SerializedName("items")
        public List<UserItem> items;
    }

    public static class UserItem {

        @SerializedName("Entity_Id")
        public String entityId;

        @SerializedName("Entity_Id_Type")
        public String entityType;

        /**
         * "Date" is read into a primitive long, so an item without that key gets 0 rather than
         * null.
         */
        @SerializedName("Date")
        public long date;

        @SerializedName("Favorite_Id")
        public String favoriteId;
    }
}
