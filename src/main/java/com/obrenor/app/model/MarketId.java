/*
 * A pair of strings that can be changed at any time. The no-argument constructor leaves both null
 * until the setters fill them.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A market's id and name, as a bounding box names it.
 */
public class MarketId implements Serializable {

    private String id;
    private String marketName;

    public MarketId() {
    }

    public MarketId(String id, String marketName) {
        this.id = id;
        this.marketName = marketName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }
}
