/*
 * Records the parameters of a recommendation request (type, filter, backfill, log tag and caller
 * id hash) as five required Strings in an immutable AutoValue value.
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RequestRecommendations {
    public abstract String recommendationsType();
    public abstract String filter();
    public abstract String backfill();
    public abstract String logtag();
    /**
     * Required like the others; an absent value must be passed as a string, since null fails
     * build().
     */
    public abstract String callerIdHash();


    public static Builder builder() {
        return new AutoValue_RequestRecommendations.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder recommendationsType(String recommendationsType);
        public abstract Builder filter(String filter);
        public abstract Builder backfill(String backfill);
        public abstract Builder logtag(String logtag);
        public abstract Builder callerIdHash(String callerIdHash);

        public abstract RequestRecommendations build();
    }
}
