/*
 * Converts DiscoveryVenueDetailsData to Venue by running convert strictly and, on
 * IllegalArgumentException, again tolerantly, with only a warning logged. Strictness decides only
 * when convert throws: on a null input, an empty id or name, or a coordinate that does not parse.
 * The fields copied are the same in both modes.
 */
package com.dranotix.mobile.android.library.iccp.data;

import com.obrenor.app.model.Venue;
import com.dranotix.common.TmUtil;
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;

import timber.log.Timber;

/**
 * Maps a discovery venue onto the legacy event Venue.
 */
public class DiscoveryVenueToEventVenueConverter {

    /**
     * Converts strictly (id, name and any given coordinates must be valid); when that fails, the
     * venue is converted tolerantly, keeping only the fields that can be read. Never returns null.
     */
    public Venue strictThenTolerant(DiscoveryVenueDetailsData input) {
        try {
            return convert(input, true);
        } catch (IllegalArgumentException e) {
            Timber.w("Strict venue conversion failed, converting tolerantly: " + e.getMessage());
            return convert(input, false);
        }
    }

    private Venue convert(DiscoveryVenueDetailsData input, boolean strict) {
        // A fresh Venue per pass, so a strict pass that throws midway leaves no partial result.
        Venue venue = new Venue();
        if (input == null) {
            if (strict) {
                throw new IllegalArgumentException("no venue");
            }
            return venue;
        }
        if (strict && (TmUtil.isEmpty(input.id()) || TmUtil.isEmpty(input.name()))) {
            throw new IllegalArgumentException("venue without id or name");
        }
        venue.setTapId(input.legacyId());
        venue.setDiscoveryID(input.id());
        venue.setVenueName(input.name());
        // A null address leaves the street unset; the other text fields are copied as given, nulls
        // included.
        if (input.address() != null) {
            venue.setStreet(input.address().line1());
        }
        venue.setCity(input.cityName());
        venue.setRegion(input.stateCode());
        venue.setPostCode(input.postalCode());
        venue.setTimeZone(input.timezone());
        venue.setParkingInfo(input.parkingDetail());
        venue.setAccessibilityInfo(input.accessibleSeatingDetail());
        // In strict mode a bad latitude throws here before longitude is read, and the tolerant
        // pass rebuilds the whole venue.
        Double latitude = parseCoordinate(input.latitude(), strict);
        Double longitude = parseCoordinate(input.longitude(), strict);
        // Coordinates are set only as a pair: tolerantly, latitude "51.5" with longitude "abc"
        // gives 51.5 and null, so neither is stored.
        if (latitude != null && longitude != null) {
            venue.setLatitude(latitude);
            venue.setLongitude(longitude);
        }
        return venue;
    }

    private Double parseCoordinate(String value, boolean strict) {
        // Empty or missing is no error, even in strict mode; it just means no coordinate.
        if (TmUtil.isEmpty(value)) {
            return null;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            if (strict) {
                throw new IllegalArgumentException("bad coordinate " + value);
            }
            return null;
        }
    }
}
