/*
 * Maps an image container with its type, an event id read from the JSON key "id", per-market
 * legacy event ids and the image list.
 */
package com.dranotix.voltron.internal.response.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 *
 * An image container from the response holding the images of an event and its legacy event ids.
 *
 */
public class DiscoveryImageContainerResponse {

    public String type;
    /**
     * Gson fills this from the key "id", so renaming the field is harmless but changing the
     * annotation value breaks the mapping.
     */
    @SerializedName("id")
    public String discoveryEventId;
    @SerializedName("references")
    public TmLegacyResponse reference;
    public List<DiscoveryImageResponse> images;

    /**
     * Each field maps one hyphenated regional key, and a key missing from the JSON leaves its
     * field null.
     */
    public static class TmLegacyResponse {

        @SerializedName("ticketmaster-uk")
        public String ukEventId;
        @SerializedName("ticketmaster-us")
        public String usEventId;
        @SerializedName("ticketmaster-au")
        public String auEventId;
        @SerializedName("ticketmaster-ie")
        public String ieEventId;
        @SerializedName("ticketmaster-mx")
        public String mxEventId;
        @SerializedName("ticketmaster-nz")
        public String nzEventId;
    }
}
