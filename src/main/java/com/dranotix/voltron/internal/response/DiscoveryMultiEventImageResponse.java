/*
 * Reads a paged list of image containers for events: Gson finds them at "_embedded" then "events",
 * and finds paging data at "page".
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;
import com.dranotix.voltron.internal.response.common.DiscoveryImageContainerResponse;
import com.dranotix.voltron.internal.response.common.DiscoveryPaginationResponse;

import java.util.List;

public class DiscoveryMultiEventImageResponse {

    /**
     * This is null when "_embedded" is missing, and the list inside it may also be null.
     */
    @SerializedName("_embedded")
    public DiscoveryMultiEventImageContainer multiEventImageDetails;

    @SerializedName("page")
    public DiscoveryPaginationResponse pagination;

    public static class DiscoveryMultiEventImageContainer {
        @SerializedName("events")
        public List<DiscoveryImageContainerResponse> events;
    }
}
