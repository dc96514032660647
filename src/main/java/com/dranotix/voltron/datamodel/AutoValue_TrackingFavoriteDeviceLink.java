/*
 * Wraps a single required favoriteId string. The nested Builder rejects a null favoriteId at
 * build(), so equals and hashCode use it without null checks. Equality holds against any
 * TrackingFavoriteDeviceLink with an equal id.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_TrackingFavoriteDeviceLink extends TrackingFavoriteDeviceLink {

  private final String favoriteId;

  private AutoValue_TrackingFavoriteDeviceLink(
      String favoriteId) {
    this.favoriteId = favoriteId;
  }

  @Override
  public String favoriteId() {
    return favoriteId;
  }

  @Override
  public String toString() {
    return "TrackingFavoriteDeviceLink{"
        + "favoriteId=" + favoriteId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackingFavoriteDeviceLink) {
      TrackingFavoriteDeviceLink that = (TrackingFavoriteDeviceLink) o;
      return (this.favoriteId.equals(that.favoriteId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the result is 1000003 XOR the id's hash; for favoriteId "a" (hash 97) that is
    // 1000003 ^ 97 = 999970.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= favoriteId.hashCode();
    return h$;
  }

  static final class Builder extends TrackingFavoriteDeviceLink.Builder {
    private String favoriteId;
    Builder() {
    }
    /**
     * Copies the id from an existing value so a new one can be built from it.
     */
    Builder(TrackingFavoriteDeviceLink source) {
      this.favoriteId = source.favoriteId();
    }
    @Override
    public TrackingFavoriteDeviceLink.Builder favoriteId(String favoriteId) {
      this.favoriteId = favoriteId;
      return this;
    }
    @Override
    public TrackingFavoriteDeviceLink build() {
      // Throws IllegalStateException with "Missing required properties: favoriteId" when no id was
      // set; an empty string passes.
      String missing = "";
      if (this.favoriteId == null) {
        missing += " favoriteId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TrackingFavoriteDeviceLink(
          this.favoriteId);
    }
  }

}
