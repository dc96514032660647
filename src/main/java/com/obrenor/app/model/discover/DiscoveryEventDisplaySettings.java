/*
 * Jackson binding for display settings, holding only the "softLanding" value.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEventDisplaySettings implements Serializable {

    /**
     * Boxed Boolean, so a missing key gives null, which callers can tell apart from an explicit
     * false.
     */
    @JsonProperty("softLanding")
    private Boolean isResaleSoftLanding;

    public Boolean getSoftLanding() {
        return isResaleSoftLanding;
    }

    public void setSoftLanding(Boolean resaleSoftLanding) {
        isResaleSoftLanding = resaleSoftLanding;
    }
}
