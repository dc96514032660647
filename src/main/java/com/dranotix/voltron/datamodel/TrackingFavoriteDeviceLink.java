/*
 * Holds a single favorite id in an immutable AutoValue value built via builder(). build() fails if
 * favoriteId is unset.
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TrackingFavoriteDeviceLink {
  public abstract String favoriteId();

    public static Builder builder() {
        return new AutoValue_TrackingFavoriteDeviceLink.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder favoriteId(String favoriteId);

        public abstract TrackingFavoriteDeviceLink build();
    }
}
