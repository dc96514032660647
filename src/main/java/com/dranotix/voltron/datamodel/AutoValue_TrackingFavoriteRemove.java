/*
 * Carries the favoriteId and legacyId pair, both mandatory. Construction goes through the nested
 * Builder, whose build() throws IllegalStateException listing whichever of the two is null. That
 * guarantee is what lets equals and hashCode call methods on both fields without checks.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_TrackingFavoriteRemove extends TrackingFavoriteRemove {

  private final String favoriteId;
  private final String legacyId;

  private AutoValue_TrackingFavoriteRemove(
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
    return "TrackingFavoriteRemove{"
        + "favoriteId=" + favoriteId + ", "
        + "legacyId=" + legacyId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackingFavoriteRemove) {
      TrackingFavoriteRemove that = (TrackingFavoriteRemove) o;
      // Compared field by field against any TrackingFavoriteRemove through its accessors; empty
      // strings are ordinary values and match only other empty strings.
      return (this.favoriteId.equals(that.favoriteId()))
           && (this.legacyId.equals(that.legacyId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two-step hash: 1000003 XOR favoriteId's hash, times 1000003, XOR legacyId's hash, all in
    // wrapping int arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= favoriteId.hashCode();
    h$ *= 1000003;
    h$ ^= legacyId.hashCode();
    return h$;
  }

  static final class Builder extends TrackingFavoriteRemove.Builder {
    private String favoriteId;
    private String legacyId;
    Builder() {
    }
    /**
     * Starts a builder from an existing value; since both fields came from a built value, an
     * unmodified copy builds without error.
     */
    Builder(TrackingFavoriteRemove source) {
      this.favoriteId = source.favoriteId();
      this.legacyId = source.legacyId();
    }
    @Override
    public TrackingFavoriteRemove.Builder favoriteId(String favoriteId) {
      this.favoriteId = favoriteId;
      return this;
    }
    @Override
    public TrackingFavoriteRemove.Builder legacyId(String legacyId) {
      this.legacyId = legacyId;
      return this;
    }
    @Override
    public TrackingFavoriteRemove build() {
      // If only legacyId is unset, the message is "Missing required properties: legacyId".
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
      return new AutoValue_TrackingFavoriteRemove(
          this.favoriteId,
          this.legacyId);
    }
  }

}
