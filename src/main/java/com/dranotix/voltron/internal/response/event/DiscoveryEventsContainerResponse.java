/*
 * Top level of an events response, where "_embedded" holds the event list and "page" holds
 * pagination. Either field is null when its key is absent, so both need null checks before use.
 */
package com.dranotix.voltron.internal.response.event;

import com.google.gson.annotations.SerializedName;
import com.dranotix.voltron.internal.response.common.DiscoveryPaginationResponse;

import java.util.List;

/*
 *
 * POJO for the list of discovery events and pagination data.
 *
 */
public class DiscoveryEventsContainerResponse {

    @SerializedName("_embedded")
    public DiscoveryEmbeddedEventsResponse eventsEmbedded;
    @SerializedName("page")
    public DiscoveryPaginationResponse pagination;

    public static class DiscoveryEmbeddedEventsResponse {

        @SerializedName("events")
        public List<DiscoveryEventDetailsResponse> events;
    }
}
