/*
 * Describes one attraction as Gson reads it, including its references, classifications and images.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;
import com.dranotix.voltron.internal.response.classification.DiscoveryClassificationResponse;
import com.dranotix.voltron.internal.response.common.DiscoveryImageResponse;

import java.util.List;

public class DiscoveryAttractionDetailsResponse {

    /**
     * These fields have no annotation, so their JSON keys come from the field names under the Gson
     * instance's naming policy.
     */
    public String id;
    public String name;
    public String type;
    public String url;
    public String locale;
    public DiscoveryReferencesResponse references;
    /**
     * Maps the "discoverable" key, which the field name alone would not match.
     */
    @SerializedName("discoverable")
    public boolean isDiscoverable;
    public boolean active;
    public List<DiscoveryClassificationResponse> classifications;
    public List<DiscoveryImageResponse> images;
    public boolean test;
}
