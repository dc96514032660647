package com.obrenor.app.model.redemption;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * RedemptionImages implementation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RedemptionImages implements Serializable{
    /**
     * The default resolution image and metadata.
     */
    @JsonProperty("1x")
    private RedemptionImage imageNormal;

    /**
     * The double resolution image and metadata.
     */

    @JsonProperty("2x")
    private RedemptionImage imageHiRes;

    /**
     * Bound to the "web_1x" key; unlike the "1x" and "2x" images it can also be replaced through
     * its setter after deserialization.
     */
    @JsonProperty("web_1x")
    private RedemptionImage imageWeb;

    /**
     * Returns the normal resolution image.
     *
     * @return image 1x.
     */
    public RedemptionImage getImageNormal() {
        return imageNormal;
    }

    /**
     * Returns null when the payload carries no "web_1x" entry; callers must check before reading
     * its fields.
     */
    public RedemptionImage getImageWeb() {
        return imageWeb;
    }

    public void setImageWeb(RedemptionImage imageWeb) {
        this.imageWeb = imageWeb;
    }

    /**
     * Returns the hi-resolution image.
     *
     * @return image 2x.
     */
    public RedemptionImage getImageHiRes() {
        return imageHiRes;
    }
}
