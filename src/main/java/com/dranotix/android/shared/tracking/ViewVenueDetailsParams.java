/*
 * Builds the venue-details navigation event. The Builder fills paramMap with venue fields, and
 * build() adds the category flag only when the venue id is non-empty. The constructor keeps
 * references to the Builder's two maps rather than filling maps of its own.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;
import com.dranotix.common.TmUtil;

import java.util.Map;

public class ViewVenueDetailsParams implements ParamProvider {

    private static final String EVENT_NAME = "View Venue Details";

    /**
     * These point at the Builder's maps, so Builder calls after build() still change what this
     * instance returns.
     */
    private final Map<String, String> paramMap;
    private final Map<String, String> customMap;

    public ViewVenueDetailsParams(final Builder builder) {
        paramMap = builder.paramMap;
        customMap = builder.customMap;
    }

    @Override
    public Map<String, String> getParams() {
        return paramMap;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return customMap;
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
        private Map<String, String> paramMap = new ArrayMap<>();
        private Map<String, String> customMap = new ArrayMap<>();

        public Builder venueId(String venueID) {
            paramMap.put("Venue ID", venueID);
            return this;
        }

        public Builder venueName(String venueName) {
            paramMap.put("Venue Name", venueName);
            return this;
        }

        public Builder venueAddress(String venueAddress) {
            paramMap.put("Venue Address", venueAddress);
            return this;
        }

        public Builder venueZip(String venueZip) {
            paramMap.put("Venue Zip", venueZip);
            return this;
        }

        /**
         * Takes the coordinates as strings, unlike the nearby-venues builder that converts
         * doubles, so the caller decides their formatting.
         */
        public Builder venueLatitude(String latitude) {
            paramMap.put("Venue Latitude", latitude);
            return this;
        }

        public Builder venueLongitude(String longitude) {
            paramMap.put("Venue Longitude", longitude);
            return this;
        }

        /**
         * A missing or empty id leaves the flag out instead of storing it; e.g. venueId("123")
         * gives category "123", while venueId("") gives no flag.
         */
        public ViewVenueDetailsParams build() {
            final String venueId = paramMap.get("Venue ID");
            if (!TmUtil.isEmpty(venueId)) {
                customMap.put("Google.Category", venueId);
            }
            return new ViewVenueDetailsParams(this);
        }
    }
}
