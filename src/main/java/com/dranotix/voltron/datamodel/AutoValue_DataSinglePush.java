/*
 * Wraps one required TrackingFavoritePushV2 as an immutable value. The nested Builder sets it
 * directly or copies it from an existing DataSinglePush. build() checks it before constructing, so
 * equals and hashCode can call methods on the field without guarding against null.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_DataSinglePush extends DataSinglePush {

  private final TrackingFavoritePushV2 trackingFavoritePushV2;

  private AutoValue_DataSinglePush(
      TrackingFavoritePushV2 trackingFavoritePushV2) {
    this.trackingFavoritePushV2 = trackingFavoritePushV2;
  }

  @Override
  public TrackingFavoritePushV2 trackingFavoritePushV2() {
    return trackingFavoritePushV2;
  }

  @Override
  public String toString() {
    return "DataSinglePush{"
        + "trackingFavoritePushV2=" + trackingFavoritePushV2
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DataSinglePush subtype and defers entirely to TrackingFavoritePushV2.equals on
    // the two wrapped values.
    if (o instanceof DataSinglePush) {
      DataSinglePush that = (DataSinglePush) o;
      return (this.trackingFavoritePushV2.equals(that.trackingFavoritePushV2()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1000003 ^ trackingFavoritePushV2.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= this.trackingFavoritePushV2.hashCode();
    return h;
  }

  static final class Builder extends DataSinglePush.Builder {
    private TrackingFavoritePushV2 trackingFavoritePushV2;
    Builder() {
    }
    Builder(DataSinglePush source) {
      this.trackingFavoritePushV2 = source.trackingFavoritePushV2();
    }
    @Override
    public DataSinglePush.Builder trackingFavoritePushV2(TrackingFavoritePushV2 trackingFavoritePushV2) {
      this.trackingFavoritePushV2 = trackingFavoritePushV2;
      return this;
    }
    @Override
    public DataSinglePush build() {
      String missing = "";
      // A null value throws IllegalStateException with "Missing required properties:
      // trackingFavoritePushV2".
      if (this.trackingFavoritePushV2 == null) {
        missing += " trackingFavoritePushV2";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DataSinglePush(
          this.trackingFavoritePushV2);
    }
  }

}
