/*
 * Stores a rectangular map area for a city and market as its south-east and north-west corners,
 * and renders it as readable text.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * Setters store coordinates exactly as given. Numeric fields start at 0, so an unset box has both
 * corners at 0,0.
 */
public class BoundingBox extends AbstractEntity implements Serializable {
    private String city;
    private int marketId;
    private double southEastLatitude;
    private double southEastLongitude;
    private double northWestLatitude;
    private double northWestLongitude;


    public BoundingBox()
    {
        super();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public double getSouthEastLatitude() {
        return southEastLatitude;
    }

    public void setSouthEastLatitude(double southEastLatitude) {
        this.southEastLatitude = southEastLatitude;
    }

    public double getSouthEastLongitude() {
        return southEastLongitude;
    }

    public void setSouthEastLongitude(double southEastLongitude) {
        this.southEastLongitude = southEastLongitude;
    }

    public double getNorthWestLatitude() {
        return northWestLatitude;
    }

    public void setNorthWestLatitude(double northWestLatitude) {
        this.northWestLatitude = northWestLatitude;
    }

    public double getNorthWestLongitude() {
        return northWestLongitude;
    }

    public void setNorthWestLongitude(double northWestLongitude) {
        this.northWestLongitude = northWestLongitude;
    }

    @Override
    public String toString()
    {
        // Prints the city, the market id, then the south-east latitude and longitude, then the
        // north-west latitude and longitude, comma separated. Market 5 with corners 30.1,-97.6 and
        // 30.5,-97.9 prints boundingBox{X,5,30.1,-97.6,30.5,-97.9} for city X, and a null city
        // prints as "null".
        StringBuilder b=new StringBuilder();
        b.append("boundingBox{");
        b.append(getCity());
        b.append(",");
        b.append(getMarketId());
        b.append(",");
        b.append(getSouthEastLatitude());
        b.append(",");
        b.append(getSouthEastLongitude());
        b.append(",");
        b.append(getNorthWestLatitude());
        b.append(",");
        b.append(getNorthWestLongitude());

        b.append("}");
        return b.toString();
    }
}
