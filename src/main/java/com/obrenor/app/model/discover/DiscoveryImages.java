/*
 * Jackson binding for one entity's images, with its type, its id and its legacy references. The
 * ratio getters filter the stored list through DiscoveryImageUtils again on each call, so nothing
 * is cached. The tap id is the US id held in the TmLegacyId built from the "references" key.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.obrenor.app.model.discover.util.DiscoveryImageUtils;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryImages implements Serializable {

    @JsonProperty("type")
    String type;

    @JsonProperty("id")
    String id;

    @JsonProperty("images")
    List<DiscoveryImage> images;

    @JsonProperty("references")
    TmLegacyId tmLegacyId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DiscoveryImage> getImages() {
        return images;
    }

    public void setImages(List<DiscoveryImage> images) {
        this.images = images;
    }

    public List<DiscoveryImage> get16_9Images() {
        return DiscoveryImageUtils.getImagesByRatio("16_9", images);
    }

    public List<DiscoveryImage> get4_3Images() {
        return DiscoveryImageUtils.getImagesByRatio("4_3", images);
    }

    public List<DiscoveryImage> get3_2Images() {
        return DiscoveryImageUtils.getImagesByRatio("3_2", images);
    }

    /**
     * Returns null when the JSON had no "references" object.
     */
    public String getTapId() {
        return tmLegacyId == null ? null : tmLegacyId.id;
    }

    /**
     * Creates the references holder on first use, so a tap id can be set even when none came from
     * JSON. Only the US id is written.
     */
    public void setTapId(String id) {
        if (tmLegacyId == null) {
            tmLegacyId = new TmLegacyId();
        }

        tmLegacyId.id = id;
    }

}
