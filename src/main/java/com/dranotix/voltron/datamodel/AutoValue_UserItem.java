/*
 * Holds one UserItem entry: an optional favoriteId, a long date, and the required entityId and
 * entityType. Instances come only from the nested Builder, whose build() throws when date,
 * entityId or entityType was never set. equals, hashCode and toString all cover the four fields in
 * the same order.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_UserItem extends UserItem {

  private final String favoriteId;
  private final long date;
  private final String entityId;
  private final String entityType;

  private AutoValue_UserItem(
      String favoriteId,
      long date,
      String entityId,
      String entityType) {
    this.favoriteId = favoriteId;
    this.date = date;
    this.entityId = entityId;
    this.entityType = entityType;
  }

  @Override
  public String favoriteId() {
    return favoriteId;
  }

  @Override
  public long date() {
    return date;
  }

  @Override
  public String entityId() {
    return entityId;
  }

  @Override
  public String entityType() {
    return entityType;
  }

  @Override
  public String toString() {
    return "UserItem{"
        + "favoriteId=" + favoriteId + ", "
        + "date=" + date + ", "
        + "entityId=" + entityId + ", "
        + "entityType=" + entityType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserItem) {
      UserItem that = (UserItem) o;
      // favoriteId is the only nullable field, so it alone gets the null guard; date is compared
      // as a primitive.
      return ((this.favoriteId == null) ? (that.favoriteId() == null) : this.favoriteId.equals(that.favoriteId()))
           && (this.date == that.date())
           && (this.entityId.equals(that.entityId()))
           && (this.entityType.equals(that.entityType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (favoriteId == null) ? 0 : this.favoriteId.hashCode();
    h *= 1000003;
    // Reduces the 64-bit date to an int by XORing its high and low halves, as Long.hashCode does;
    // for date 4294967297 the shifted value is 1, the XOR leaves 4294967296, and the int cast
    // keeps its low 32 bits, which are 0.
    h ^= (int) ((date >>> 32) ^ date);
    h *= 1000003;
    h ^= this.entityId.hashCode();
    h *= 1000003;
    h ^= this.entityType.hashCode();
    return h;
  }

  static final class Builder extends UserItem.Builder {
    private String favoriteId;
    /**
     * Boxed Long so that null can mean never set; a primitive long would make an unset date look
     * like 0 and slip past build().
     */
    private Long date;
    private String entityId;
    private String entityType;
    Builder() {
    }
    Builder(UserItem source) {
      this.favoriteId = source.favoriteId();
      this.date = source.date();
      this.entityId = source.entityId();
      this.entityType = source.entityType();
    }
    @Override
    public UserItem.Builder favoriteId(String favoriteId) {
      this.favoriteId = favoriteId;
      return this;
    }
    @Override
    public UserItem.Builder date(long date) {
      this.date = date;
      return this;
    }
    @Override
    public UserItem.Builder entityId(String entityId) {
      this.entityId = entityId;
      return this;
    }
    @Override
    public UserItem.Builder entityType(String entityType) {
      this.entityType = entityType;
      return this;
    }
    @Override
    public UserItem build() {
      String missing = "";
      // Only a missing date fails, so an explicit date of 0 is accepted.
      if (this.date == null) {
        missing += " date";
      }
      if (this.entityId == null) {
        missing += " entityId";
      }
      if (this.entityType == null) {
        missing += " entityType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UserItem(
          this.favoriteId,
          this.date,
          this.entityId,
          this.entityType);
    }
  }

}
