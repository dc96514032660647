package com.dranotix.voltron.internal.response.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 *
 * A Pojo object from the reponse containing the url links to an image and all it's data.
 *
 */
public class DiscoveryImageResponse {
    /**
     * Primitive width and height read as 0 when the JSON omits them, not null.
     */
    public String ratio;
    public String url;
    public int width;
    public int height;
    public boolean fallback;
    /**
     * Serialized key is "domains"; the list is null, not empty, when the key is missing.
     */
    @SerializedName("domains")
    public List<String> domainList;
}
