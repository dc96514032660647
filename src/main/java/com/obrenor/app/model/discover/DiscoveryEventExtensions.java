/*
 * Jackson binding for the extensions block, mapping its single known key into a
 * DiscoveryEventTicketmaster and skipping all others.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEventExtensions implements Serializable {

    @JsonProperty ("ticketmaster")
    private DiscoveryEventTicketmaster ticketmaster;

    public void setTicketmaster(DiscoveryEventTicketmaster ticketmaster) {
        this.ticketmaster = ticketmaster;
    }

    public DiscoveryEventTicketmaster getTicketmaster() {
        return ticketmaster;
    }
}
