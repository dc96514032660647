/*
 * Holds one recommended event as an immutable AutoValue value built through builder(). Only
 * eventId, eventName and tmEventId are required; the rest may be null. It does not implement
 * Parcelable, so it cannot be placed in a Parcel as is.
 */
package com.dranotix.voltron.datamodel;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventRecommendations {
    public abstract String eventId();
    public abstract String eventName();
    /**
     * The event time is a nullable Long, while onsaleUtc below is a nullable Double. Code
     * comparing the two must convert between types.
     */
    @Nullable
    public abstract Long eventUtc();
    /**
     * A second required identifier kept alongside eventId. Both must be set for build() to
     * succeed.
     */
    public abstract String tmEventId();
    @Nullable
    public abstract Double onsaleUtc();
    @Nullable
    public abstract String eventUrl();
    @Nullable
    public abstract String imageUrl();
    @Nullable
    public abstract Boolean resaleEligible();


    public static Builder builder() {
        return new AutoValue_EventRecommendations.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder eventId(String eventId);
        public abstract Builder eventName(String eventName);
        public abstract Builder eventUtc(Long eventUtc);
        public abstract Builder tmEventId(String tmEventId);
        public abstract Builder onsaleUtc(Double onsaleUtc);
        public abstract Builder eventUrl(String eventUrl);
        public abstract Builder imageUrl(String imageUrl);
        public abstract Builder resaleEligible(Boolean resaleEligible);

        public abstract EventRecommendations build();
    }


}
