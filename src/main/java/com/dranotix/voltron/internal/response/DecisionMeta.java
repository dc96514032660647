/*
 * Carries the meta section of a decision body: a code string and an id, each null when its JSON
 * key is missing.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

public class DecisionMeta {

    @SerializedName("code")
    private String code;

    @SerializedName("monetateId")
    private String monetateId;

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMonetateId() {
        return monetateId;
    }

    public void setMonetateId(String monetateId) {
        this.monetateId = monetateId;
    }
}
