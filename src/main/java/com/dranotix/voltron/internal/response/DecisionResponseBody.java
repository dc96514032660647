/*
 * Top-level shape of a decision reply: Gson reads "meta" into DecisionMeta and "data" into
 * DecisionData, whose list holds the individual responses.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

public class DecisionResponseBody {

    @SerializedName("meta")
    private DecisionMeta meta;

    /**
     * Either part is null if its key is absent.
     */
    @SerializedName("data")
    private DecisionData data;

    public DecisionMeta getMeta() {
        return this.meta;
    }

    public void setMeta(DecisionMeta meta) {
        this.meta = meta;
    }

    public DecisionData getData() {
        return this.data;
    }

    public void setData(DecisionData data) {
        this.data = data;
    }
}
