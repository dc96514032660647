/*
 * Collects location and device settings for user preference requests and turns them into a request
 * parameter map. The constructor fixes the id and coordinates, and the remaining fields are set
 * one by one. getParamMap always copies latitude and longitude. It adds each other value only when
 * present: strings when TmUtil.isEmpty reports them non-empty, and ints when they are above zero.
 */
package com.obrenor.app.model;

import com.obrenor.app.ws.ParameterKey;
import com.dranotix.common.TmUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A wrapper for parameters that are used in various User Preference requests.
 *
 */
public class UserPrefParams {
    public static final String AUTO_LOCATION_ON = "Auto";
    public static final String AUTO_LOCATION_OFF = "Manual";

    private String userPrefId; // Unique Id passed in
    private String deviceName; // Device name passed in
    private String postCode; // Postal code
    /**
     * Defaults to 0 because the constructor leaves it unset, and getParamMap drops zero or
     * negative values.
     */
    private int marketId;
    private String unit; // Unit
    private String oSType; // Operating System Type
    private String locationType; // Location Type
    /**
     * Like marketId, this is sent only when above zero.
     */
    private int countryCode;
    /**
     * A radius of 0 or less is treated as absent and never reaches the request.
     */
    private int radius;
    private double longitude;
    private double latitude;

    /**
     * Only the id and coordinates are set here; every other string stays null and every int stays
     * 0. A map built straight after construction therefore holds only LAT, LONG and, if the id is
     * non-empty, INSTALLATION_ID.
     */
    public UserPrefParams(String userPrefId, double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.userPrefId = userPrefId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public String getOSType() {
        return oSType;
    }

    public void setOSType(String oSType) {
        this.oSType = oSType;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getUserPreferenceId() {
        return userPrefId;
    }

    public void setUserPreferenceId(String userPrefId) {
        this.userPrefId = userPrefId;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Returns a map of the parameters.
     * Longitude and latitude are always included.
     * If postCode is not set, it will be ignored.
     * If marketId is 0, it will be ignored.
     * If countryCode is not set, it will be ignored.
     * If radius is 0, it will be ignored.
     * @return a map
     */
    public Map<ParameterKey, Object> getParamMap() {
        // A new HashMap on each call, so callers may add or remove entries without affecting this
        // object or later calls.
        Map<ParameterKey, Object> params = new HashMap<ParameterKey, Object>();
        // Coordinates are added even when they are 0.0, so a position that was never given is sent
        // as 0.0 rather than left out.
        params.put(ParameterKey.LAT, getLatitude());
        params.put(ParameterKey.LONG, getLongitude());

        // Zero and negative codes count as absent: -1 is skipped, while 5 is sent as COUNTRY_ID.
        if (getCountryCode() > 0) {
            params.put(ParameterKey.COUNTRY_ID, getCountryCode());
        }

        if (!TmUtil.isEmpty(getDeviceName())) {
            params.put(ParameterKey.DEVICE, getDeviceName());
        }

        if (!TmUtil.isEmpty(getLocationType())) {
            params.put(ParameterKey.LOCATION_TYPE, getLocationType());
        }

        // The same above-zero rule as countryCode; the default 0 is never sent.
        if (getMarketId() > 0) {
            params.put(ParameterKey.MARKET_ID, getMarketId());
        }

        if (!TmUtil.isEmpty(getOSType())) {
            params.put(ParameterKey.OS, getOSType());
        }

        if (!TmUtil.isEmpty(getPostCode())) {
            params.put(ParameterKey.POSTCODE, getPostCode());
        }

        if (getRadius() > 0) {
            params.put(ParameterKey.RADIUS, getRadius());
        }

        if (!TmUtil.isEmpty(getUnit())) {
            params.put(ParameterKey.UNIT, getUnit());
        }

        // The user preference id is sent under the INSTALLATION_ID key.
        if (!TmUtil.isEmpty(getUserPreferenceId())) {
            params.put(ParameterKey.INSTALLATION_ID, getUserPreferenceId());
        }

        return params;
    }
}
