package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level decision envelope; either part is null when its key is absent from the JSON.
 */
public class DecisionResponseBody {

    @SerializedName("meta")
    private DecisionMeta meta;

    @SerializedName("data")
    private DecisionData data;

    public DecisionMeta getMeta() {
        return this.meta;
    }

    /**
     * The parameter name says code, but it sets the whole meta object.
     */
    public void setMeta(DecisionMeta code) {
        this.meta = code;
    }

    public DecisionData getData() {
        return this.data;
    }

    public void setData(DecisionData data) {
        this.data = data;
    }
}
