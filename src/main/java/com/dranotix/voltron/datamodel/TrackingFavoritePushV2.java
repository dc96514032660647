package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

/**
 * Pairs a favorite id with a legacy id as required Strings in an immutable AutoValue value.
 */
@AutoValue
public abstract class TrackingFavoritePushV2 {
  public abstract String favoriteId();
  public abstract String legacyId();

  /**
   * Returns a fresh builder; both ids must be set before build(), or it throws.
   */
  public static Builder builder() {
    return new AutoValue_TrackingFavoritePushV2.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder favoriteId(String favoriteId);
    public abstract Builder legacyId(String legacyId);

    public abstract TrackingFavoritePushV2 build();
  }
}
