/*
 * Holds a venue's address, descriptive texts, coordinates and time zone, and derives display
 * strings, a sort order and a change check from them. The three formatted getters all go through
 * join, which drops empty parts and trims the kept ones. compareTo orders venues by
 * getSortingAndFilteringName ignoring case, and sortVenuesAlphabetically applies that order to a
 * list in place. venueDataChanged compares the column-mapped fields of two instances one by one,
 * plus the country id and the deleted flag, to tell whether a stored row is out of date.
 */
package com.obrenor.app.model;

import com.dranotix.common.TmUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;

/**
 * A venue as the TAP web service sends it and as the venue table stores it.
 */
public class Venue extends AbstractEntity implements Serializable, Comparable<Venue> {

    @Column(name = "VENUE_NAME")
    private String venueName;
    @Column(name = "STREET")
    private String street;
    @Column(name = "CITY")
    private String city;
    @Column(name = "REGION")
    private String region;
    @Column(name = "POSTCODE")
    private String postCode;
    /**
     * Country carries no column mapping; venueDataChanged compares only its id.
     */
    private Country country;
    @Column(name = "PARKING_INFO")
    private String parkingInfo;
    @Column(name = "TRANSPORTATION_INFO")
    private String transportationInfo;
    @Column(name = "MISC_INFO")
    private String miscInfo;
    @Column(name = "GENERAL_INFO")
    private String generalInfo;
    @Column(name = "DIRECTION_INFO")
    private String directionInfo;
    @Column(name = "ACCESSIBILITY_INFO")
    private String accessibilityInfo;
    @Column(name = "PHONE")
    private String phone;
    @Column(name = "LATITUDE")
    private double latitude;
    @Column(name = "LONGITUDE")
    private double longitude;
    @Column(name = "SEATING_CHART_URL")
    private String seatingChartURL;
    @Column(name = "TIMEZONE")
    private String timeZone;
    /**
     * marketId and upcomingConcertCount carry no column mapping and venueDataChanged ignores them,
     * so a change to them alone never counts as a change.
     */
    private String marketId;
    private int upcomingConcertCount;

    public Venue() {
        super();
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /** The venue's state is the region it lies in. */
    public String getVenueState() {
        return region;
    }

    /**
     * Writes region, so setRegion and setVenueState overwrite each other.
     */
    public void setVenueState(String venueState) {
        this.region = venueState;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getParkingInfo() {
        return parkingInfo;
    }

    public void setParkingInfo(String parkingInfo) {
        this.parkingInfo = parkingInfo;
    }

    public String getTransportationInfo() {
        return transportationInfo;
    }

    public void setTransportationInfo(String transportationInfo) {
        this.transportationInfo = transportationInfo;
    }

    public String getMiscInfo() {
        return miscInfo;
    }

    public void setMiscInfo(String miscInfo) {
        this.miscInfo = miscInfo;
    }

    public String getGeneralInfo() {
        return generalInfo;
    }

    public void setGeneralInfo(String generalInfo) {
        this.generalInfo = generalInfo;
    }

    public String getDirectionInfo() {
        return directionInfo;
    }

    public void setDirectionInfo(String directionInfo) {
        this.directionInfo = directionInfo;
    }

    public String getAccessibilityInfo() {
        return accessibilityInfo;
    }

    public void setAccessibilityInfo(String accessibilityInfo) {
        this.accessibilityInfo = accessibilityInfo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getSeatingChartURL() {
        return seatingChartURL;
    }

    public void setSeatingChartURL(String seatingChartURL) {
        this.seatingChartURL = seatingChartURL;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public int getUpcomingConcertCount() {
        return upcomingConcertCount;
    }

    public void setUpcomingConcertCount(int upcomingConcertCount) {
        this.upcomingConcertCount = upcomingConcertCount;
    }

    /** Street, city, region and post code, the empty ones left out, joined by ", ". */
    public String getFormattedAddress() {
        return join(", ", street, city, region, postCode);
    }

    /** "City, Region", leaving out an empty part; "" when both are empty. */
    public String getFormattedCityState() {
        return join(", ", city, region);
    }

    /** "City, Region PostCode", leaving out the empty parts. */
    public String getFormattedCityStateZip() {
        // Example: city "Leeds", region empty and postCode "LS1" give "Leeds" from
        // getFormattedCityState, then "Leeds LS1"; with all three empty the result is "".
        return join(" ", getFormattedCityState(), postCode);
    }

    /**
     * The separator goes in only before a part that follows an already kept part, so there is
     * never a leading, trailing or doubled separator, and with nothing kept the result is "".
     * Example: join(", ", "1 Main St", null, "NY", "10001") gives "1 Main St, NY, 10001".
     */
    private static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TmUtil.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }

    /** A venue with no name or no location has to be fetched again. */
    public boolean hasMissingData() {
        // Only name and city are checked; an empty street, region, post code or zero coordinates
        // still count as complete.
        return TmUtil.isEmpty(venueName) || TmUtil.isEmpty(city);
    }

    /**
     * The venue name without a leading "The ", as Artist does for sorting and filtering.
     */
    public String getSortingAndFilteringName() {
        // A null name gives null; compareTo handles null names before calling this. Example: " The
        // Forum " becomes "Forum", "Theatre Royal" is kept because the prefix needs the trailing
        // space, and "THE Forum" is kept since only "The " and "the " are stripped.
        if (venueName == null) return null;
        String trimVenue = venueName.trim();
        if (trimVenue.startsWith("The ") || trimVenue.startsWith("the ")) {
            return trimVenue.substring(4);
        } else {
            return trimVenue;
        }
    }

    /** A null name sorts before any name. */
    @Override
    public int compareTo(Venue venue) {
        String myName = this.getVenueName();
        String their = venue.getVenueName();
        // Equal names give 0 first; after that a null own name gives -1 and a null other name
        // gives 1, so nameless venues sort first. The argument itself must not be null.
        if (TmUtil.isSame(myName, their)) return 0;
        if (myName == null) return -1;
        if (their == null) return 1;
        // Both names are non-null here, so the stripped names are non-null too. Example: "The
        // Arena" is compared as "Arena" and sorts before "bowl"; "The Forum" and "Forum" compare
        // as 0.
        return this.getSortingAndFilteringName().compareToIgnoreCase(venue.getSortingAndFilteringName());
    }

    /** Sorts the given list of venues alphabetically by name; a null list is ignored. */
    public static void sortVenuesAlphabetically(List<Venue> venuesToSort) {
        // Lists of zero or one venue are already in order, so Collections.sort is not called; it
        // sorts in place with compareTo and keeps the relative order of venues that compare equal.
        if (venuesToSort == null || venuesToSort.size() < 2) return;
        Collections.sort(venuesToSort);
    }

    /**
     * True when a value the venue table stores differs between the stored venue and a fresh one.
     */
    public static boolean venueDataChanged(Venue stored, Venue fresh) {
        // With a null on either side, the result is true only when exactly one of the two is null.
        if (stored == null || fresh == null) {
            return stored != fresh;
        }
        // A null country maps to a null id, and countries with the same id count as unchanged even
        // when other country fields differ.
        String storedCountry = stored.getCountry() == null ? null : stored.getCountry().getId();
        String freshCountry = fresh.getCountry() == null ? null : fresh.getCountry().getId();
        // Coordinates are compared with != on double, so any difference, however small, counts as
        // a change; of the fields from AbstractEntity only the deleted flag is compared.
        return !TmUtil.isSame(stored.venueName, fresh.venueName)
                || !TmUtil.isSame(stored.street, fresh.street)
                || !TmUtil.isSame(stored.city, fresh.city)
                || !TmUtil.isSame(stored.region, fresh.region)
                || !TmUtil.isSame(stored.postCode, fresh.postCode)
                || !TmUtil.isSame(storedCountry, freshCountry)
                || !TmUtil.isSame(stored.parkingInfo, fresh.parkingInfo)
                || !TmUtil.isSame(stored.transportationInfo, fresh.transportationInfo)
                || !TmUtil.isSame(stored.miscInfo, fresh.miscInfo)
                || !TmUtil.isSame(stored.generalInfo, fresh.generalInfo)
                || !TmUtil.isSame(stored.directionInfo, fresh.directionInfo)
                || !TmUtil.isSame(stored.accessibilityInfo, fresh.accessibilityInfo)
                || !TmUtil.isSame(stored.phone, fresh.phone)
                || stored.latitude != fresh.latitude
                || stored.longitude != fresh.longitude
                || !TmUtil.isSame(stored.seatingChartURL, fresh.seatingChartURL)
                || !TmUtil.isSame(stored.timeZone, fresh.timeZone)
                || stored.isDeleted() != fresh.isDeleted();
    }
}
