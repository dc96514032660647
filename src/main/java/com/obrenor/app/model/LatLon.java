/*
 * The final fields fix each point once it is built.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A point given by latitude and longitude in degrees.
 */
public class LatLon implements Serializable {

    private final double lat;
    private final double lon;

    public LatLon(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public String toString() {
        // No spaces and no rounding: LatLon(51.5, -0.12) prints "51.5,-0.12".
        return lat + "," + lon;
    }
}
