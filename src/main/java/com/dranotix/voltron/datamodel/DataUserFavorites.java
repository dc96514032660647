/*
 * Wraps a single TrackingFavoritesV2 as its only property, created by setting trackingFavoritesV2
 * on the builder from builder() and then calling build().
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DataUserFavorites {

  public static Builder builder() {
    return new AutoValue_DataUserFavorites.Builder();
  }

  public abstract TrackingFavoritesV2 trackingFavoritesV2();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder trackingFavoritesV2(TrackingFavoritesV2 trackingFavoritesV2);

    public abstract DataUserFavorites build();
  }

}
