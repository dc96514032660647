/*
 * Wraps one required list of TrackingFavoritePushBatch as an immutable value. The nested Builder
 * takes the list directly or copies it from an existing Data. build() refuses a null list, which
 * is why equals and hashCode call methods on the field without a null check.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_Data extends Data {

  private final List<TrackingFavoritePushBatch> trackingFavoritePushBatch;

  private AutoValue_Data(
      List<TrackingFavoritePushBatch> trackingFavoritePushBatch) {
    this.trackingFavoritePushBatch = trackingFavoritePushBatch;
  }

  @Override
  public List<TrackingFavoritePushBatch> trackingFavoritePushBatch() {
    return trackingFavoritePushBatch;
  }

  @Override
  public String toString() {
    return "Data{"
        + "trackingFavoritePushBatch=" + trackingFavoritePushBatch
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Data through its accessor. By List.equals, two lists match when they
    // hold equal elements in the same order.
    if (o instanceof Data) {
      Data that = (Data) o;
      return (this.trackingFavoritePushBatch.equals(that.trackingFavoritePushBatch()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 ^ trackingFavoritePushBatch.hashCode(), the same seed-and-multiply
    // scheme the multi-field value types use.
    int h = 1;
    h *= 1000003;
    h ^= this.trackingFavoritePushBatch.hashCode();
    return h;
  }

  static final class Builder extends Data.Builder {
    private List<TrackingFavoritePushBatch> trackingFavoritePushBatch;
    Builder() {
    }
    Builder(Data source) {
      this.trackingFavoritePushBatch = source.trackingFavoritePushBatch();
    }
    @Override
    public Data.Builder trackingFavoritePushBatch(List<TrackingFavoritePushBatch> trackingFavoritePushBatch) {
      this.trackingFavoritePushBatch = trackingFavoritePushBatch;
      return this;
    }
    @Override
    public Data build() {
      String missing = "";
      // Only null is rejected and an empty list passes. A null list throws "Missing required
      // properties: trackingFavoritePushBatch".
      if (this.trackingFavoritePushBatch == null) {
        missing += " trackingFavoritePushBatch";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Data(
          this.trackingFavoritePushBatch);
    }
  }

}
