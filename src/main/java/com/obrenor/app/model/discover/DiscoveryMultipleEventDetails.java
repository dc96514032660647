/*
 * Holds the decoded "events" array. The list starts empty, so it is not null when the key is
 * absent.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryMultipleEventDetails {

    @JsonProperty("events")
    List<DiscoveryEvent> events = new ArrayList<DiscoveryEvent>();

    public List<DiscoveryEvent> getEvents() {
        return events;
    }

    public void setEvent(List<DiscoveryEvent> events) {
        this.events = events;
    }

}
