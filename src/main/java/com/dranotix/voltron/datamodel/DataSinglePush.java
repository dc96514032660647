/*
 * Wraps a single TrackingFavoritePushV2 as its only property, created by setting
 * trackingFavoritePushV2 on the builder from builder() and then calling build().
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DataSinglePush {

  public static Builder builder() {
    return new AutoValue_DataSinglePush.Builder();
  }

  public abstract TrackingFavoritePushV2 trackingFavoritePushV2();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder trackingFavoritePushV2(TrackingFavoritePushV2 trackingFavoritePushV2);

    public abstract DataSinglePush build();
  }

}
