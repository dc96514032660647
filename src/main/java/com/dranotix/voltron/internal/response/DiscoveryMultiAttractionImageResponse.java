/*
 * Reads a paged list of image containers, one per attraction, nested in "_embedded" under the
 * "attractions" key, with paging data beside it under "page".
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;
import com.dranotix.voltron.internal.response.common.DiscoveryImageContainerResponse;
import com.dranotix.voltron.internal.response.common.DiscoveryPaginationResponse;

import java.util.List;

public class DiscoveryMultiAttractionImageResponse {

    @SerializedName("_embedded")
    public DiscoveryMultiAttractionsImageContainer multiAttractionImageDetails;

    @SerializedName("page")
    public DiscoveryPaginationResponse pagination;

    /**
     * Models the extra "_embedded" nesting level between the reply and its list.
     */
    public static class DiscoveryMultiAttractionsImageContainer {
        @SerializedName("attractions")
        public List<DiscoveryImageContainerResponse> attractions;
    }
}
