/*
 * Holds a favoriteId, which must be set, plus legacyId and entityIdType, which may be null. The
 * nested Builder enforces only favoriteId at build(). equals and hashCode mirror that split:
 * favoriteId is used directly, while the two optional fields are compared and hashed null-safely.
 * Setters overwrite one field and return the builder for chaining.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_TrackingFavoritePushBatch extends TrackingFavoritePushBatch {

  private final String favoriteId;
  /**
   * Optional; a null here is kept as is and compares equal only to another null.
   */
  private final String legacyId;
  private final String entityIdType;

  private AutoValue_TrackingFavoritePushBatch(
      String favoriteId,
      String legacyId,
      String entityIdType) {
    this.favoriteId = favoriteId;
    this.legacyId = legacyId;
    this.entityIdType = entityIdType;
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
  public String entityIdType() {
    return entityIdType;
  }

  @Override
  public String toString() {
    return "TrackingFavoritePushBatch{"
        + "favoriteId=" + favoriteId + ", "
        + "legacyId=" + legacyId + ", "
        + "entityIdType=" + entityIdType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackingFavoritePushBatch) {
      TrackingFavoritePushBatch that = (TrackingFavoritePushBatch) o;
      // favoriteId needs no guard because build() rejects null; a null legacyId or entityIdType
      // matches only a null on the other side.
      return (this.favoriteId.equals(that.favoriteId()))
           && ((this.legacyId == null) ? (that.legacyId() == null) : this.legacyId.equals(that.legacyId()))
           && ((this.entityIdType == null) ? (that.entityIdType() == null) : this.entityIdType.equals(that.entityIdType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Null optional fields add 0 to the hash, so a value with only favoriteId set hashes as
    // ((1000003 ^ idHash) * 1000003) * 1000003 in wrapping int arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= favoriteId.hashCode();
    h$ *= 1000003;
    h$ ^= (legacyId == null) ? 0 : this.legacyId.hashCode();
    h$ *= 1000003;
    h$ ^= (entityIdType == null) ? 0 : this.entityIdType.hashCode();
    return h$;
  }

  static final class Builder extends TrackingFavoritePushBatch.Builder {
    private String favoriteId;
    private String legacyId;
    private String entityIdType;
    Builder() {
    }
    Builder(TrackingFavoritePushBatch source) {
      this.favoriteId = source.favoriteId();
      this.legacyId = source.legacyId();
      this.entityIdType = source.entityIdType();
    }
    @Override
    public TrackingFavoritePushBatch.Builder favoriteId(String favoriteId) {
      this.favoriteId = favoriteId;
      return this;
    }
    @Override
    public TrackingFavoritePushBatch.Builder legacyId(String legacyId) {
      this.legacyId = legacyId;
      return this;
    }
    @Override
    public TrackingFavoritePushBatch.Builder entityIdType(String entityIdType) {
      this.entityIdType = entityIdType;
      return this;
    }
    @Override
    public TrackingFavoritePushBatch build() {
      // Only favoriteId is checked; legacyId and entityIdType pass through even when null.
      String missing = "";
      if (this.favoriteId == null) {
        missing += " favoriteId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TrackingFavoritePushBatch(
          this.favoriteId,
          this.legacyId,
          this.entityIdType);
    }
  }

}
