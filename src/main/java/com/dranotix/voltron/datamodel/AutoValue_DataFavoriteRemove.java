/*
 * Wraps a single required TrackingFavoriteRemove as an immutable value. The nested Builder
 * collects it directly or copies it from an existing DataFavoriteRemove. build() throws if it is
 * still null, so every built instance holds a non-null value, and equals and hashCode dereference
 * it directly.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_DataFavoriteRemove extends DataFavoriteRemove {

  private final TrackingFavoriteRemove trackingFavoriteRemove;

  private AutoValue_DataFavoriteRemove(
      TrackingFavoriteRemove trackingFavoriteRemove) {
    this.trackingFavoriteRemove = trackingFavoriteRemove;
  }

  @Override
  public TrackingFavoriteRemove trackingFavoriteRemove() {
    return trackingFavoriteRemove;
  }

  @Override
  public String toString() {
    return "DataFavoriteRemove{"
        + "trackingFavoriteRemove=" + trackingFavoriteRemove
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Works with any DataFavoriteRemove implementation by reading its accessor; equality is
    // delegated entirely to TrackingFavoriteRemove.equals.
    if (o instanceof DataFavoriteRemove) {
      DataFavoriteRemove that = (DataFavoriteRemove) o;
      return (this.trackingFavoriteRemove.equals(that.trackingFavoriteRemove()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1000003 ^ trackingFavoriteRemove.hashCode(), so it changes only when the wrapped
    // object's hash changes.
    int h = 1;
    h *= 1000003;
    h ^= this.trackingFavoriteRemove.hashCode();
    return h;
  }

  static final class Builder extends DataFavoriteRemove.Builder {
    private TrackingFavoriteRemove trackingFavoriteRemove;
    Builder() {
    }
    Builder(DataFavoriteRemove source) {
      this.trackingFavoriteRemove = source.trackingFavoriteRemove();
    }
    @Override
    public DataFavoriteRemove.Builder trackingFavoriteRemove(TrackingFavoriteRemove trackingFavoriteRemove) {
      this.trackingFavoriteRemove = trackingFavoriteRemove;
      return this;
    }
    @Override
    public DataFavoriteRemove build() {
      String missing = "";
      // A missing value produces "Missing required properties: trackingFavoriteRemove" as an
      // IllegalStateException, not a NullPointerException later.
      if (this.trackingFavoriteRemove == null) {
        missing += " trackingFavoriteRemove";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DataFavoriteRemove(
          this.trackingFavoriteRemove);
    }
  }

}
