/*
 * Wraps an optional TrackingFavoritesV2 as an immutable value. Its Builder performs no
 * required-field check, so a null value is allowed all the way through. equals and hashCode guard
 * against null: two instances both holding null are equal and hash to 1000003.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_DataUserFavorites extends DataUserFavorites {

  private final TrackingFavoritesV2 trackingFavoritesV2;

  private AutoValue_DataUserFavorites(
      TrackingFavoritesV2 trackingFavoritesV2) {
    this.trackingFavoritesV2 = trackingFavoritesV2;
  }

  @Override
  public TrackingFavoritesV2 trackingFavoritesV2() {
    return trackingFavoritesV2;
  }

  @Override
  public String toString() {
    return "DataUserFavorites{"
        + "trackingFavoritesV2=" + trackingFavoritesV2
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DataUserFavorites) {
      DataUserFavorites that = (DataUserFavorites) o;
      // Two nulls compare equal. Otherwise the comparison is TrackingFavoritesV2.equals, which is
      // only reached when this side is non-null.
      return (this.trackingFavoritesV2 == null) ? (that.trackingFavoritesV2() == null) : this.trackingFavoritesV2.equals(that.trackingFavoritesV2());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (trackingFavoritesV2 == null) ? 0 : this.trackingFavoritesV2.hashCode();
    return h;
  }

  static final class Builder extends DataUserFavorites.Builder {
    private TrackingFavoritesV2 trackingFavoritesV2;
    Builder() {
    }
    Builder(DataUserFavorites source) {
      this.trackingFavoritesV2 = source.trackingFavoritesV2();
    }
    @Override
    public DataUserFavorites.Builder trackingFavoritesV2(TrackingFavoritesV2 trackingFavoritesV2) {
      this.trackingFavoritesV2 = trackingFavoritesV2;
      return this;
    }
    @Override
    public DataUserFavorites build() {
      // Always constructs, even if trackingFavoritesV2 was never set.
      return new AutoValue_DataUserFavorites(
          this.trackingFavoritesV2);
    }
  }

}
