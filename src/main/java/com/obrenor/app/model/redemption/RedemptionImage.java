package com.obrenor.app.model.redemption;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The image information from feedback.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RedemptionImage implements Serializable {

    /**
     * The image width.
     */
    @JsonProperty("width")
    private int width;

    /**
     * The image height.
     */
    @JsonProperty("height")
    private int height;

    /**
     * The image source URL.
     */
    @JsonProperty("url")
    private String url;

    /**
     * The description of image.
     */
    @JsonProperty("description")
    private String description;

    /**
     * The Order Source Id of image.
     */
    @JsonProperty("order_source_id")
    private String orderSourceId;

    /**
     * Returns the image width.
     *
     * @return width.
     */
    public int getWidth() {
        // Defaults to 0 when the "width" key is absent, so zero cannot be told apart from a
        // missing value.
        return width;
    }

    /**
     * Returns the image height.
     *
     * @return height.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Returns the image URL.
     *
     * @return url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Returns the image description.
     *
     * @return description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Read from the "order_source_id" key; null when the image JSON omits it. Unknown keys in the
     * image JSON are ignored rather than failing deserialization.
     */
    public String getOrderSourceId() {
        return orderSourceId;
    }
}
