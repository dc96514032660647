/*
 * Maps a discovery event's JSON onto fields through Jackson, skipping unknown keys, and exposes
 * read-only getters. Images are filtered to the "16_9" ratio on every call through
 * DiscoveryImageUtils, and the venue is taken from the venue list nested under the "_embedded"
 * object.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrenor.app.model.discover.util.DiscoveryImageUtils;

import java.io.Serializable;
import java.util.List;

/**
 * An event as read from the discovery API's JSON; its venue comes from "_embedded".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEvent implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("url")
    private String url;
    @JsonProperty("images")
    private List<DiscoveryImage> images;
    @JsonProperty("dates")
    private DiscoveryEventDate dates;
    @JsonProperty("_embedded")
    private Embedded embedded;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Filters on each call rather than keeping the result, so the stored image list is never
     * changed.
     */
    public List<DiscoveryImage> get16_9Images() {
        return DiscoveryImageUtils.getImagesByRatio("16_9", images);
    }

    public DiscoveryEventDate getDates() {
        return dates;
    }

    /** The first venue under "_embedded", or null when there is none. */
    public DiscoveryVenue getVenue() {
        if (embedded == null || embedded.venues == null || embedded.venues.isEmpty()) {
            return null;
        }
        // Any venues after the first are ignored.
        return embedded.venues.get(0);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Embedded implements Serializable {
        @JsonProperty("venues")
        List<DiscoveryVenue> venues;
    }
}
