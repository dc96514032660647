/*
 * Value type carrying the favoriteId and legacyId of a favorite to remove. Instances are made only
 * through the fluent Builder, whose concrete class is AutoValue_TrackingFavoriteRemove.
 */
package com.dranotix.voltron.datamodel;

public abstract class TrackingFavoriteRemove {

    public abstract String favoriteId();

    public abstract String legacyId();

    public static Builder builder() {
        return new AutoValue_TrackingFavoriteRemove.Builder();
    }

    public static abstract class Builder {

        public abstract Builder favoriteId(String favoriteId);

        public abstract Builder legacyId(String legacyId);

        public abstract TrackingFavoriteRemove build();
    }
}
