/*
 * Holds one explanation entry for a recommendation: artist name, numeric id, reason text and
 * score. All four are required in this immutable AutoValue type.
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ExplanationRecommendations {
    public abstract String artistName();
    public abstract Integer legacyId();
    public abstract String reason();
    public abstract Double score();

    public static Builder builder() {
        return new AutoValue_ExplanationRecommendations.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder artistName(String artistName);
        public abstract Builder legacyId(Integer legacyId);
        public abstract Builder reason(String reason);
        public abstract Builder score(Double score);

        public abstract ExplanationRecommendations build();
    }
}
