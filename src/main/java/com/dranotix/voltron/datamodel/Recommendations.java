/*
 * Top-level recommendation response: the personalized result, a timestamp, a response id and the
 * echoed request. All are required properties of this immutable AutoValue value.
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Recommendations {
    public abstract PersonalizedRecommendations personalizedRecommendations();
    /**
     * Stored as a boxed Double and required, so build() rejects null.
     */
    public abstract Double timestamp();
    public abstract String responseId();
    public abstract RequestRecommendations request();


    public static Builder builder() {
        return new AutoValue_Recommendations.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder personalizedRecommendations(PersonalizedRecommendations personalizedRecommendations);

        public abstract Builder timestamp(Double timestamp);

        public abstract Builder responseId(String responseId);

        /**
         * The parameter name differs from the property, but the method name request binds it to
         * request().
         */
        public abstract Builder request(RequestRecommendations requestRecommendations);

        public abstract Recommendations build();
    }
}
