/*
 * Declares the tracker for market choices and device locations: marketChange takes the picked
 * market as a LocationSearchParams value, locationChange takes a platform Location, and both fall
 * under the inherited tracking gate.
 */
package com.dranotix.android.shared.tracking;

import android.location.Location;

public interface LocationTracker extends ConditionalTracker {

    void marketChange(LocationSearchParams params);

    void locationChange(Location location);

    /**
     * The browse market the user picked and its coordinates.
     */
    class LocationSearchParams {
        private final String marketId;
        private final String marketName;
        /**
         * Latitude and longitude are kept as the strings the caller passes; nothing is parsed or
         * range-checked here.
         */
        private final String lat;
        private final String lng;

        public LocationSearchParams(String marketId, String marketName, String lat, String lng) {
            this.marketId = marketId;
            this.marketName = marketName;
            this.lat = lat;
            this.lng = lng;
        }

        public String getMarketId() {
            return marketId;
        }

        public String getMarketName() {
            return marketName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
