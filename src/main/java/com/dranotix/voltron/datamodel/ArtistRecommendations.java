/*
 * Immutable recommendation record put together through builder(). Each setter on the nested
 * Builder records one property and returns the builder for chaining, and build() yields the
 * finished value. The explanation and the event list are other model types held inside it.
 */
package com.dranotix.voltron.datamodel;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * Recommended artist with the reason for it and its upcoming events; backfilled, artistId, score
 * and eventList are required.
 */
@AutoValue
public abstract class ArtistRecommendations {
    public abstract String backfilled();
    @Nullable
    public abstract ExplanationRecommendations explanation();
    @Nullable
    public abstract String artistName();
    /**
     * Boxed Integer, so a legacy id that is absent is null rather than 0.
     */
    @Nullable
    public abstract Integer legacyId();
    @Nullable
    public abstract String artistImageUrl();
    public abstract String artistId();
    public abstract Double score();
    @Nullable
    public abstract String artistUrl();
    public abstract List<EventRecommendations> eventList();

    public static Builder builder() {
        return new AutoValue_ArtistRecommendations.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder backfilled(String backfilled);
        public abstract Builder explanation(ExplanationRecommendations explanation);
        public abstract Builder artistName(String artistName);
        public abstract Builder legacyId(Integer legacyId);
        public abstract Builder artistImageUrl(String artistImageUrl);
        public abstract Builder artistId(String artistId);
        public abstract Builder score(Double score);
        public abstract Builder artistUrl(String artistUrl);
        public abstract Builder eventList(List<EventRecommendations> eventList);

        public abstract ArtistRecommendations build();
    }
}
