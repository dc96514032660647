/*
 * Jackson binding for a response whose "_embedded" object holds the event list. It fills
 * discoveryMultipleEventDetails and skips every other key.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEmbeddedMultipleEventDetails implements Serializable {

    @JsonProperty("_embedded")
    DiscoveryMultipleEventDetails discoveryMultipleEventDetails;

    public DiscoveryMultipleEventDetails getDiscoveryMultipleEventDetails() {
        return discoveryMultipleEventDetails;
    }

    public void setDiscoveryMultipleEventDetails(DiscoveryMultipleEventDetails discoveryMultipleEventDetails) {
        this.discoveryMultipleEventDetails = discoveryMultipleEventDetails;
    }
}
