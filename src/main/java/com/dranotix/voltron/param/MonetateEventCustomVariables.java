/*
 * Fixes its event type at construction and adds a customVariables list. Gson writes the inherited
 * eventType alongside that list.
 */
package com.dranotix.voltron.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Event that hands the app's custom variables to the decision engine.
 */
public class MonetateEventCustomVariables extends MonetateEvent {

    @SerializedName("customVariables")
    private List<CustomVariable> customVariables;

    /**
     * Setting the type here labels every instance without callers having to call setEventType.
     */
    public MonetateEventCustomVariables() {
        this.setEventType("monetate:context:CustomVariables");
    }

    public void setCustomVariables(List<CustomVariable> customVariables) {
        this.customVariables = customVariables;
    }
}
