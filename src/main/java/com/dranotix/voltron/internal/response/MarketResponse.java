/*
 * Lists market locations from the "locations" key. Each entry keeps its coordinates as strings, so
 * they need parsing before any arithmetic.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketResponse {

    @SerializedName("locations")
    public List<Location> locations;

    public static class Location {
        public String marketId;
        public String marketName;
        public String dmaId;
        public String name;
        public String description;
        public String latitude;
        public String longitude;
    }
}
