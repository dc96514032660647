/*
 * Wraps a single TrackingFavoriteRemove as its only property, created by setting
 * trackingFavoriteRemove on the builder from builder() and then calling build().
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DataFavoriteRemove {

  public static Builder builder() {
    return new AutoValue_DataFavoriteRemove.Builder();
  }

  public abstract TrackingFavoriteRemove trackingFavoriteRemove();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder trackingFavoriteRemove(TrackingFavoriteRemove trackingFavoriteRemove);

    public abstract DataFavoriteRemove build();
  }

}
