/*
 * Every field has a getter and a setter and starts unset, with null strings and 0 numbers.
 * Coordinates are stored in degrees as doubles. An unset pair reads as 0,0, which
 * Utils.isValidLatLon rejects, so a search with no coordinates fails that check.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A place the user searched for, kept in the location table and the search history.
 */
public class LocationSearch extends AbstractEntity implements Serializable {

    private String city;
    private String state;
    private String country;
    private String countryCode;
    private double latitude;
    private double longitude;
    /**
     * An int here, while MarketId holds its id as a String.
     */
    private int marketId;
    private String marketName;

    public LocationSearch() {
        super();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }
}
