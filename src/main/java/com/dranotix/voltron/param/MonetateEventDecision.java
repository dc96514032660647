/*
 * Decision request event whose request id and reporting flag are serialized under their own names.
 */
package com.dranotix.voltron.param;

import com.google.gson.annotations.SerializedName;

public class MonetateEventDecision extends MonetateEvent {

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("includeReporting")
    private boolean includeReporting;

    /**
     * Sets the event type here, so every instance is already tagged as a decision request.
     */
    public MonetateEventDecision() {
        this.setEventType("monetate:decision:DecisionRequest");
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public boolean isIncludeReporting() {
        return includeReporting;
    }

    public void setIncludeReporting(boolean includeReporting) {
        this.includeReporting = includeReporting;
    }
}
