/*
 * Jackson binding that takes the "_embedded" object into discoveryMultipleImages and skips any
 * other key the response contains.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEmbeddedMultipleImages implements Serializable {
    @JsonProperty("_embedded")
    DiscoveryMultipleImages discoveryMultipleImages;

    public DiscoveryMultipleImages getDiscoveryMultipleImages() {
        return discoveryMultipleImages;
    }

    public void setDiscoveryMultipleImages(DiscoveryMultipleImages discoveryMultipleImages) {
        this.discoveryMultipleImages = discoveryMultipleImages;
    }
}
