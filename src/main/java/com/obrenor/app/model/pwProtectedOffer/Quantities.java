package com.obrenor.app.model.pwProtectedOffer;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Quantities object
 * <p/>
 * The object containing information related to the
 * ticket quantity requirements
 */
public class Quantities implements Serializable {

    /**
     * Boxed so a quantity rule absent from the JSON reads as null rather than zero.
     */
    @JsonProperty("minimum")
    private Integer minimum;

    @JsonProperty("limit")
    private Integer limit;

    /**
     * No check is made here between exact, minimum, limit and multiple; they are kept as received.
     */
    @JsonProperty("exact")
    private Integer exact;

    @JsonProperty("multiple")
    private Integer multiple;

    /**
     * Ignored by Jackson and not used by any method shown.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The minimum
     */
    public Integer getMinimum() {
        return minimum;
    }

    /**
     * @param minimum The minimum
     */
    public void setMinimum(Integer minimum) {
        this.minimum = minimum;
    }

    /**
     * @return The limit
     */
    public Integer getLimit() {
        return limit;
    }

    /**
     * @param limit The limit
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * @return The exact
     */
    public Integer getExact() {
        return exact;
    }

    /**
     * @param exact The exact
     */
    public void setExact(Integer exact) {
        this.exact = exact;
    }

    /**
     * @return The multiple
     */
    public Integer getMultiple() {
        return multiple;
    }

    /**
     * @param multiple The multiple
     */
    public void setMultiple(Integer multiple) {
        this.multiple = multiple;
    }
}
