package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

/**
 * Carries a favorite id, entity id type and legacy id as three required Strings in an immutable
 * AutoValue value.
 */
@AutoValue
public abstract class TrackingFavoritePushBatch {
  public abstract String favoriteId();
  /**
   * Stored as free text, not as a GraphqlEnum constant, so nothing checks it against the enum
   * values.
   */
  public abstract String entityIdType();
  public abstract String legacyId();

  public static Builder builder() {
    return new AutoValue_TrackingFavoritePushBatch.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder favoriteId(String favoriteId);
    public abstract Builder entityIdType(String entityIdType);
    public abstract Builder legacyId(String legacyId);

    public abstract TrackingFavoritePushBatch build();
  }
}
