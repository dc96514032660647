/*
 * Jackson binding for an event's date block: start details, a time zone and a status object. The
 * zone is kept as the raw string, with nothing parsed or checked.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEventDate implements Serializable {

    @JsonProperty("start")
    private DiscoveryEventDateDetails startDateDetails;
    @JsonProperty("timezone")
    private String timeZone;
    @JsonProperty("status")
    private DiscoveryEventStatus status;


    public DiscoveryEventDateDetails getStartDateDetails() {
        return startDateDetails;
    }

    public void setStartDateDetails(DiscoveryEventDateDetails startDateDetails) {
        this.startDateDetails = startDateDetails;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public DiscoveryEventStatus getStatus() {
        return status;
    }

    public void setStatus(DiscoveryEventStatus status) {
        this.status = status;
    }
}
