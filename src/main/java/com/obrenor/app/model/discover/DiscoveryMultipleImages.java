/*
 * Jackson binding for the embedded image lists of events and of attractions. Both start as empty
 * lists, so a response missing either key still gives a non-null list to iterate.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryMultipleImages implements Serializable {
    @JsonProperty("events")
    List<DiscoveryImages> eventImages = new ArrayList<DiscoveryImages>();

    @JsonProperty("attractions")
    List<DiscoveryImages> attractionImages = new ArrayList<DiscoveryImages>();

    public List<DiscoveryImages> getEventImages() {
        return eventImages;
    }

    public List<DiscoveryImages> getAttractionImages() {
        return attractionImages;
    }

    public void setEventImages(List<DiscoveryImages> eventImages) {
        this.eventImages = eventImages;
    }

    public void setAttractionImages(List<DiscoveryImages> attractionImages) {
        this.attractionImages = attractionImages;
    }
}
