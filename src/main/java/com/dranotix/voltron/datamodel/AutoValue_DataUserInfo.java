/*
 * Wraps an optional list of TrackingFavoriteDeviceLink as an immutable value. Its Builder never
 * rejects a missing list, so trackingFavoriteDeviceLinks() may return null. equals and hashCode
 * guard against that: two null lists compare equal and hash to 1000003. An empty list, by
 * contrast, hashes to 1000003 ^ 1, because List.hashCode of an empty list is 1.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_DataUserInfo extends DataUserInfo {

  private final List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks;

  private AutoValue_DataUserInfo(
      List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks) {
    this.trackingFavoriteDeviceLinks = trackingFavoriteDeviceLinks;
  }

  @Override
  public List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks() {
    return trackingFavoriteDeviceLinks;
  }

  @Override
  public String toString() {
    return "DataUserInfo{"
        + "trackingFavoriteDeviceLinks=" + trackingFavoriteDeviceLinks
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DataUserInfo) {
      DataUserInfo that = (DataUserInfo) o;
      // Null on both sides counts as equal. A null list never equals an empty one.
      return (this.trackingFavoriteDeviceLinks == null) ? (that.trackingFavoriteDeviceLinks() == null) : this.trackingFavoriteDeviceLinks.equals(that.trackingFavoriteDeviceLinks());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (trackingFavoriteDeviceLinks == null) ? 0 : this.trackingFavoriteDeviceLinks.hashCode();
    return h;
  }

  static final class Builder extends DataUserInfo.Builder {
    private List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks;
    Builder() {
    }
    Builder(DataUserInfo source) {
      this.trackingFavoriteDeviceLinks = source.trackingFavoriteDeviceLinks();
    }
    @Override
    public DataUserInfo.Builder trackingFavoriteDeviceLinks(List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks) {
      this.trackingFavoriteDeviceLinks = trackingFavoriteDeviceLinks;
      return this;
    }
    @Override
    public DataUserInfo build() {
      // No null check, so a builder with nothing set still produces an instance.
      return new AutoValue_DataUserInfo(
          this.trackingFavoriteDeviceLinks);
    }
  }

}
