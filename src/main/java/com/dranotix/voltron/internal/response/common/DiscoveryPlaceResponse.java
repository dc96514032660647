/*
 * Splits place data into nested static types so each part maps its own JSON object, while postal
 * code and name stay plain strings.
 */
package com.dranotix.voltron.internal.response.common;

/*
 *
 * Discovery place data: location, address, city, state, country and area.
 *
 */
public class DiscoveryPlaceResponse {

    public Location location;
    public City city;
    public Area area;
    public String postalCode;
    public Address address;
    public State state;
    public String name;
    public Country country;

    /**
     * Coordinates are kept as strings, so callers must parse them before doing any arithmetic.
     */
    public static class Location {

        public String longitude;
        public String latitude;
    }

    public static class Country {

        public String name;
        public String countryCode;
    }

    public static class State {

        public String stateCode;
        public String name;
    }

    public static class City {

        public String name;
    }

    /**
     * Up to three address lines, and any line absent from the JSON stays null.
     */
    public static class Address {

        public String line1;
        public String line2;
        public String line3;
    }

    public static class Area {

        public String name;
    }
}
