/*
 * Reads a paged venue list: the venues sit under "_embedded" then "venues", and paging data sits
 * under "page".
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;
import com.dranotix.voltron.internal.response.common.DiscoveryPaginationResponse;

import java.util.List;

public class DiscoveryVenuesContainerResponse {

    /**
     * This is null when the reply lacks "_embedded", so check it before reading venues.
     */
    @SerializedName("_embedded")
    public DiscoveryVenueEmbeddedResponse venuesEmbedded;

    @SerializedName("page")
    public DiscoveryPaginationResponse pagination;

    public static class DiscoveryVenueEmbeddedResponse {
        @SerializedName("venues")
        public List<DiscoveryVenueDetailsResponse> venues;
    }
}
