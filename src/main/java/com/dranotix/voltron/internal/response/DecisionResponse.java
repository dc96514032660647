/*
 * Maps a decision's JSON: a top-level actions list, each action holding a json payload and a list
 * of impression-reporting entries, bound by their SerializedName keys. A list stays null when its
 * key is absent from the reply, so callers must check before iterating.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One decision of a decisions reply: the actions it asks for.
 */
public class DecisionResponse {

    @SerializedName("actions")
    private List<Action> actions;

    public List<Action> getActions() {
        return actions;
    }

    /**
     * An action's JSON payload and the impressions to report for it.
     */
    public static class Action {

        @SerializedName("json")
        private DecisionJson json;

        @SerializedName("impressionReporting")
        private List<ImpressionReporting> impressionReporting;

        public DecisionJson getJson() {
            return json;
        }

        public List<ImpressionReporting> getImpressionReporting() {
            return impressionReporting;
        }
    }
}
