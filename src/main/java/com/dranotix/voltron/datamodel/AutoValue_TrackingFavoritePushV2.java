/*
 * Holds two required strings, favoriteId and legacyId. The nested Builder's build() names each
 * unset one in an IllegalStateException, so built values never carry nulls and equals and hashCode
 * dereference both fields directly. Equality accepts any TrackingFavoritePushV2 and compares
 * through its accessors.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_TrackingFavoritePushV2 extends TrackingFavoritePushV2 {

  private final String favoriteId;
  private final String legacyId;

  private AutoValue_TrackingFavoritePushV2(
      String favoriteId,
      String legacyId) {
    this.favoriteId = favoriteId;
    this.legacyId = legacyId;
  }

  @Override
  public String favoriteId() {
    return favoriteId;
  }

  @Override
  public String legacyId() {
    return legacyId;
  }

  @Override
  public String toString() {
    return "TrackingFavoritePushV2{"
        + "favoriteId=" + favoriteId + ", "
        + "legacyId=" + legacyId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackingFavoritePushV2) {
      TrackingFavoritePushV2 that = (TrackingFavoritePushV2) o;
      // Both fields must match; the legacyId comparison runs only if favoriteId already matched.
      return (this.favoriteId.equals(that.favoriteId()))
           && (this.legacyId.equals(that.legacyId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes favoriteId then legacyId, multiplying by 1000003 before each XOR, so swapping the two
    // values usually yields a different hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= favoriteId.hashCode();
    h$ *= 1000003;
    h$ ^= legacyId.hashCode();
    return h$;
  }

  static final class Builder extends TrackingFavoritePushV2.Builder {
    private String favoriteId;
    private String legacyId;
    Builder() {
    }
    Builder(TrackingFavoritePushV2 source) {
      this.favoriteId = source.favoriteId();
      this.legacyId = source.legacyId();
    }
    @Override
    public TrackingFavoritePushV2.Builder favoriteId(String favoriteId) {
      this.favoriteId = favoriteId;
      return this;
    }
    @Override
    public TrackingFavoritePushV2.Builder legacyId(String legacyId) {
      this.legacyId = legacyId;
      return this;
    }
    @Override
    public TrackingFavoritePushV2 build() {
      // With neither field set the message is "Missing required properties: favoriteId legacyId".
      String missing = "";
      if (this.favoriteId == null) {
        missing += " favoriteId";
      }
      if (this.legacyId == null) {
        missing += " legacyId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TrackingFavoritePushV2(
          this.favoriteId,
          this.legacyId);
    }
  }

}
