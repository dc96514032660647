/*
 * Reads a paged attraction list: the attractions sit inside the "_embedded" object, and paging
 * data sits under "page".
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;
import com.dranotix.voltron.internal.response.common.DiscoveryPaginationResponse;

import java.util.List;

public class DiscoveryAttractionsContainerResponse {

    /**
     * This is null when the reply has no "_embedded" object, so check it before reaching the list.
     */
    @SerializedName("_embedded")
    public DiscoveryAttracitionEmbeddedResponse attactionsEmbedded;

    @SerializedName("page")
    public DiscoveryPaginationResponse pagination;

    public static class DiscoveryAttracitionEmbeddedResponse {
        @SerializedName("attractions")
        public List<DiscoveryAttractionDetailsResponse> attractions;
    }
}
