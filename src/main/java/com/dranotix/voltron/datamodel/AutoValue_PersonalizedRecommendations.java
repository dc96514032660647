/*
 * Holds four final fields (status, artist list, user id and market id), built through the nested
 * Builder, whose setters each overwrite one field and return the same builder for chaining.
 * build() performs no checks, so every field may be null, and equals, hashCode and toString all
 * treat null as an ordinary value. Equality accepts any PersonalizedRecommendations and reads the
 * other side through its accessors, so two objects with equal fields match whatever their concrete
 * class.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_PersonalizedRecommendations extends PersonalizedRecommendations {

  private final String status;
  /**
   * Stored as passed, not copied, so later changes the caller makes to the list show through
   * artists() and alter equals and hashCode.
   */
  private final List<ArtistRecommendations> artists;
  private final String userId;
  private final Integer marketId;

  private AutoValue_PersonalizedRecommendations(
      String status,
      List<ArtistRecommendations> artists,
      String userId,
      Integer marketId) {
    this.status = status;
    this.artists = artists;
    this.userId = userId;
    this.marketId = marketId;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public List<ArtistRecommendations> artists() {
    return artists;
  }

  @Override
  public String userId() {
    return userId;
  }

  @Override
  public Integer marketId() {
    return marketId;
  }

  @Override
  public String toString() {
    return "PersonalizedRecommendations{"
        + "status=" + status + ", "
        + "artists=" + artists + ", "
        + "userId=" + userId + ", "
        + "marketId=" + marketId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PersonalizedRecommendations) {
      PersonalizedRecommendations that = (PersonalizedRecommendations) o;
      // Each field is compared null-safely: two nulls match, while a null on one side only fails.
      return ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
           && ((this.artists == null) ? (that.artists() == null) : this.artists.equals(that.artists()))
           && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()))
           && ((this.marketId == null) ? (that.marketId() == null) : this.marketId.equals(that.marketId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 then XORs in the field hash, with
    // null adding 0; with all four fields null the result is 1 multiplied by 1000003 four times,
    // wrapping in int arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : this.status.hashCode();
    h$ *= 1000003;
    h$ ^= (artists == null) ? 0 : this.artists.hashCode();
    h$ *= 1000003;
    h$ ^= (userId == null) ? 0 : this.userId.hashCode();
    h$ *= 1000003;
    h$ ^= (marketId == null) ? 0 : this.marketId.hashCode();
    return h$;
  }

  static final class Builder extends PersonalizedRecommendations.Builder {
    private String status;
    private List<ArtistRecommendations> artists;
    private String userId;
    private Integer marketId;
    Builder() {
    }
    /**
     * Copies the four fields from an existing value so a changed copy can be built; the list
     * reference is shared, not duplicated.
     */
    Builder(PersonalizedRecommendations source) {
      this.status = source.status();
      this.artists = source.artists();
      this.userId = source.userId();
      this.marketId = source.marketId();
    }
    @Override
    public PersonalizedRecommendations.Builder status(String status) {
      this.status = status;
      return this;
    }
    @Override
    public PersonalizedRecommendations.Builder artists(List<ArtistRecommendations> artists) {
      this.artists = artists;
      return this;
    }
    @Override
    public PersonalizedRecommendations.Builder userId(String userId) {
      this.userId = userId;
      return this;
    }
    @Override
    public PersonalizedRecommendations.Builder marketId(Integer marketId) {
      this.marketId = marketId;
      return this;
    }
    @Override
    public PersonalizedRecommendations build() {
      return new AutoValue_PersonalizedRecommendations(
          this.status,
          this.artists,
          this.userId,
          this.marketId);
    }
  }

}
