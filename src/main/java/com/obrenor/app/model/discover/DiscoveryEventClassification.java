/*
 * Jackson binding for one classification entry: a primary flag and three levels named segment,
 * genre and subGenre. Each level is decoded into its own DiscoveryEventClassificationDetails, and
 * unknown keys are skipped.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEventClassification implements Serializable {

    /**
     * A primitive, so an entry without the "primary" key reads false, the same as an explicit
     * false.
     */
    @JsonProperty("primary")
    private boolean isPrimary;
    @JsonProperty("segment")
    private DiscoveryEventClassificationDetails segmentDetails;
    @JsonProperty("genre")
    private DiscoveryEventClassificationDetails genreDetails;
    @JsonProperty("subGenre")
    private DiscoveryEventClassificationDetails subGenreDetails;


    public boolean isPrimary() {
        return isPrimary;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }

    public DiscoveryEventClassificationDetails getSegmentDetails() {
        return segmentDetails;
    }

    public void setSegmentDetails(DiscoveryEventClassificationDetails segmentDetails) {
        this.segmentDetails = segmentDetails;
    }

    public DiscoveryEventClassificationDetails getGenreDetails() {
        return genreDetails;
    }

    public void setGenreDetails(DiscoveryEventClassificationDetails genreDetails) {
        this.genreDetails = genreDetails;
    }

    public DiscoveryEventClassificationDetails getSubGenreDetails() {
        return subGenreDetails;
    }

    public void setSubGenreDetails(DiscoveryEventClassificationDetails subGenreDetails) {
        this.subGenreDetails = subGenreDetails;
    }
}
