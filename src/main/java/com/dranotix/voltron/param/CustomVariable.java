/*
 * Immutable pair with no getters. Its fields are read only when Gson serializes them under the
 * variable and value keys.
 */
package com.dranotix.voltron.param;

import com.google.gson.annotations.SerializedName;

/**
 * A named value sent with a custom-variables event.
 */
public class CustomVariable {

    @SerializedName("variable")
    private final String variable;

    @SerializedName("value")
    private final String value;

    public CustomVariable(String variable, String value) {
        this.variable = variable;
        this.value = value;
    }
}
