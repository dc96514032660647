/*
 * Jackson binding for the nested object inside the extensions block, carrying only its display
 * settings.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEventTicketmaster implements Serializable {

    @JsonProperty ("displaySettings")
    private DiscoveryEventDisplaySettings displaySettings;

    public DiscoveryEventDisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    public void setDisplaySettings(DiscoveryEventDisplaySettings displaySettings) {
        this.displaySettings = displaySettings;
    }
}
