package com.dranotix.mobile.android.library.thirdpartyevents.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OPEBlackListEventsContainer {

    @SerializedName("Events")
    private List<BlackListEvent> events;

    /**
     * Flattens the parsed objects into a set of IDs, so duplicate IDs collapse to one. Returns an
     * empty set if the JSON had no "Events" array, because the list stays null.
     */
    public Set<String> getEvents() {
        Set<String> eventIds = new HashSet<String>();
        if (events == null) {
            return eventIds;
        }
        for (BlackListEvent event : events) {
            eventIds.add(event.discoveryId);
        }
        return eventIds;
    }

    /*
     * All Events in array have a list of dicoveryIds. The format is:
     *   { "Events" : [
     *       { "DiscoveryId": "vvG1fZpc2niCh" },
     *       { "DiscoveryId": "Z7r9jZ1Ageof-"}
     *   ]}
     *   Fields currently not used are omitted.
     */
    private class BlackListEvent {

        @SerializedName("DiscoveryId")
        String discoveryId;

    }
}
