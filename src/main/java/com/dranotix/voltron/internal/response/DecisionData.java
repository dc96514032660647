/*
 * Wraps the list of decision responses found under the JSON "responses" key, which Gson fills when
 * it parses the data section of a decision body.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DecisionData {

    /**
     * This is null, not empty, when the key is absent.
     */
    @SerializedName("responses")
    private List<DecisionResponse> responses;

    public List<DecisionResponse> getResponses() {
        return this.responses;
    }

    public void setResponses(List<DecisionResponse> responses) {
        this.responses = responses;
    }
}
