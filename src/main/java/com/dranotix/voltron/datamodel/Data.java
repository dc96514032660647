/*
 * Wraps a list of TrackingFavoritePushBatch as its only property; callers obtain an
 * AutoValue_Data.Builder from builder(), set trackingFavoritePushBatch and call build().
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class Data {

  public static Builder builder() {
    return new AutoValue_Data.Builder();
  }

  public abstract List<TrackingFavoritePushBatch> trackingFavoritePushBatch();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder trackingFavoritePushBatch(List<TrackingFavoritePushBatch> trackingFavoritePushBatch);

    public abstract Data build();
  }

}
