/*
 * Maps the "references" object to one legacy id per regional key, leaving a region null when its
 * key is absent. DiscoveryImages reads and writes only the US field id as its tap id. The other
 * four regions are plain fields with matching accessors.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * POJO that holds the legacy TAP id's
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TmLegacyId {

    @JsonProperty("ticketmaster-us")
    String id;

    @JsonProperty("ticketmaster-uk")
    String ukId;

    @JsonProperty("ticketmaster-ie")
    String ieId;

    @JsonProperty("ticketmaster-au")
    String auId;

    @JsonProperty("ticketmaster-nz")
    String nzId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUkId() {
        return ukId;
    }

    public void setUkId(String ukId) {
        this.ukId = ukId;
    }

    public String getIeId() {
        return ieId;
    }

    public void setIeId(String ieId) {
        this.ieId = ieId;
    }

    public String getAuId() {
        return auId;
    }

    public void setAuId(String auId) {
        this.auId = auId;
    }

    public String getNzId() {
        return nzId;
    }

    public void setNzId(String nzId) {
        this.nzId = nzId;
    }
}
