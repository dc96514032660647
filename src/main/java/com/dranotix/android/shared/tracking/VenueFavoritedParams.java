/*
 * Builds the analytics payload for favoriting a venue. The Builder collects venue fields into an
 * attribute map, and build() copies the venue id into the category custom flag. The resulting
 * ParamProvider hands back the Builder's maps directly as a user-preference event. Call the
 * setters before build(), because the flag takes whatever "Venue ID" holds at that moment.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;

import java.util.Map;

public class VenueFavoritedParams implements ParamProvider {
    private static final String EVENT_NAME = "Add Venue to Favorites";

    /**
     * Keeps the Builder itself, so later Builder calls change the maps this object returns.
     */
    private final Builder builder;

    public VenueFavoritedParams(Builder builder) {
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
        return MParticle.EventType.UserPreference;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    public static class Builder {

        private final Map<String, String> params = new ArrayMap<>();
        private final Map<String, String> customFlags = new ArrayMap<>();

        public Builder venueId(final String venueID) {
            params.put("Venue ID", venueID);
            return this;
        }

        public Builder venueName(final String venueName) {
            params.put("Venue Name", venueName);
            return this;
        }

        public Builder venueAddress(final String venueAddress) {
            params.put("Venue Address", venueAddress);
            return this;
        }

        public Builder venueZip(final String venueZip) {
            params.put("Venue Zip", venueZip);
            return this;
        }

        public Builder appPlaform(final String platform) {
            params.put("App Platform", platform);
            return this;
        }

        public VenueFavoritedParams build() {
            // If venueId was never called, get returns null and the flag is stored with a null
            // value.
            customFlags.put("Google.Category", params.get("Venue ID"));
            return new VenueFavoritedParams(this);
        }
    }
}
