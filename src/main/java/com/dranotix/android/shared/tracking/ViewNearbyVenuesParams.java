/*
 * Builds a navigation event payload from the browse market's id, name and coordinates. The
 * constructor is private, so instances come only from Builder.build(), which copies the market id
 * into the category custom flag. The instance then returns the Builder's maps directly.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;

import java.util.Map;

public class ViewNearbyVenuesParams implements ParamProvider {
    private static final String EVENT_NAME = "View Venue Events";

    /**
     * Keeps the Builder, so any Builder calls made after build() still show up in this instance's
     * maps.
     */
    private final Builder builder;

    private ViewNearbyVenuesParams(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Map<String, String> getParams() {
        return builder.params;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return builder.customFlags;
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Navigation;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    public static class Builder {

        private final Map<String, String> params = new ArrayMap<>();
        private final Map<String, String> customFlags = new ArrayMap<>();

        public Builder marketId(final String marketId) {
            params.put("Browse Market ID", marketId);
            return this;
        }

        public Builder marketName(final String marketName) {
            params.put("Browse Location", marketName);
            return this;
        }

        /**
         * Coordinates are stored via String.valueOf, e.g. -73.5 becomes "-73.5".
         */
        public Builder marketLongitude(final double longitude) {
            params.put("Browse Longitude", String.valueOf(longitude));
            return this;
        }

        public Builder marketLatitude(final double latitude) {
            params.put("Browse Latitude", String.valueOf(latitude));
            return this;
        }

        /**
         * The flag is read at build time, so building before marketId stores a null category
         * value.
         */
        public ViewNearbyVenuesParams build() {
            customFlags.put("Google.Category", params.get("Browse Market ID"));
            return new ViewNearbyVenuesParams(this);
        }
    }
}
