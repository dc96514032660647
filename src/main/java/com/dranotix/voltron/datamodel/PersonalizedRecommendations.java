/*
 * Groups a user's recommended artists with the user id, market id and status string in an
 * immutable AutoValue value. All four are required, so build() throws if any is unset.
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class PersonalizedRecommendations {
    public abstract String userId();
    /**
     * Required non-null; an empty list expresses no recommendations.
     */
    public abstract List<ArtistRecommendations> artists();
    public abstract Integer marketId();
    public abstract String status();


    public static Builder builder() {
        return new AutoValue_PersonalizedRecommendations.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder userId(String userId);

        public abstract Builder artists(List<ArtistRecommendations> artists);

        public abstract Builder marketId(Integer marketId);

        public abstract Builder status(String status);

        public abstract PersonalizedRecommendations build();
    }
}
