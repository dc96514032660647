/*
 * Maps one image object from the discovery JSON through Jackson, skipping unknown keys. Every
 * field is read-only except width; missing numeric or boolean keys leave 0 or false.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One image of an event or attraction, as read from JSON; ratio is e.g. "16_9".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryImage implements Serializable {

    @JsonProperty("url")
    private String url;
    @JsonProperty("ratio")
    private String ratio;
    @JsonProperty("width")
    private int width;
    @JsonProperty("height")
    private int height;
    @JsonProperty("fallback")
    private boolean fallback;

    public String getUrl() {
        return url;
    }

    public String getRatio() {
        return ratio;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The only setter, so width can be changed after parsing while height stays as read.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFallback() {
        return fallback;
    }
}
