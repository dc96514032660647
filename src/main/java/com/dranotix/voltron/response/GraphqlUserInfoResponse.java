/*
 * Gson model for a device-link reply. Its "data" object carries a list under
 * "trackingFavoriteDeviceLink", and each entry yields only its favorite id.
 */
package com.dranotix.voltron.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GraphqlUserInfoResponse {

    @SerializedName("data")
    public DataUserInfo dataUserInfo;

    public static class DataUserInfo {

        @SerializedName("trackingFavoriteDeviceLink")
        public List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks;
    }

    public static class TrackingFavoriteDeviceLink {

        @SerializedName("Favorite_Id")
        public String favoriteId;
    }
}
