/*
 * Holds one artist recommendation as an immutable value with nine fields that are set once by the
 * private constructor and read through accessors. The nested Builder is the only way shown to
 * create an instance. It collects values through chained setters or copies them from an existing
 * ArtistRecommendations. build() then rejects the object if backfilled, artistId, score or
 * eventList is null. equals and hashCode rely on that rule: they use those four fields directly
 * and guard the other five against null, so the two methods stay consistent.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_ArtistRecommendations extends ArtistRecommendations {

  /**
   * In a built instance backfilled, artistId, score and eventList are never null, while
   * explanation, artistName, legacyId, artistImageUrl and artistUrl may be null.
   */
  private final String backfilled;
  private final ExplanationRecommendations explanation;
  private final String artistName;
  private final Integer legacyId;
  private final String artistImageUrl;
  private final String artistId;
  private final Double score;
  private final String artistUrl;
  /**
   * The list reference is stored exactly as passed, so later changes to that list show through
   * eventList(), equals and hashCode.
   */
  private final List<EventRecommendations> eventList;

  /**
   * Private, so instances come only from Builder.build() after its null checks.
   */
  private AutoValue_ArtistRecommendations(
      String backfilled,
      ExplanationRecommendations explanation,
      String artistName,
      Integer legacyId,
      String artistImageUrl,
      String artistId,
      Double score,
      String artistUrl,
      List<EventRecommendations> eventList) {
    this.backfilled = backfilled;
    this.explanation = explanation;
    this.artistName = artistName;
    this.legacyId = legacyId;
    this.artistImageUrl = artistImageUrl;
    this.artistId = artistId;
    this.score = score;
    this.artistUrl = artistUrl;
    this.eventList = eventList;
  }

  @Override
  public String backfilled() {
    return backfilled;
  }

  @Override
  public ExplanationRecommendations explanation() {
    return explanation;
  }

  @Override
  public String artistName() {
    return artistName;
  }

  @Override
  public Integer legacyId() {
    return legacyId;
  }

  @Override
  public String artistImageUrl() {
    return artistImageUrl;
  }

  @Override
  public String artistId() {
    return artistId;
  }

  @Override
  public Double score() {
    return score;
  }

  @Override
  public String artistUrl() {
    return artistUrl;
  }

  @Override
  public List<EventRecommendations> eventList() {
    return eventList;
  }

  @Override
  public String toString() {
    // String concatenation prints null nullable fields as the text "null" instead of throwing.
    return "ArtistRecommendations{"
        + "backfilled=" + backfilled + ", "
        + "explanation=" + explanation + ", "
        + "artistName=" + artistName + ", "
        + "legacyId=" + legacyId + ", "
        + "artistImageUrl=" + artistImageUrl + ", "
        + "artistId=" + artistId + ", "
        + "score=" + score + ", "
        + "artistUrl=" + artistUrl + ", "
        + "eventList=" + eventList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ArtistRecommendations, not only this class, and reads the other object through
    // its accessors, so a different subclass with the same values compares equal.
    if (o instanceof ArtistRecommendations) {
      ArtistRecommendations that = (ArtistRecommendations) o;
      // Required fields are compared with a direct equals call; nullable ones use a ternary where
      // two nulls match. score uses Double.equals, so 0.0 and -0.0 are unequal and NaN equals NaN.
      return (this.backfilled.equals(that.backfilled()))
           && ((this.explanation == null) ? (that.explanation() == null) : this.explanation.equals(that.explanation()))
           && ((this.artistName == null) ? (that.artistName() == null) : this.artistName.equals(that.artistName()))
           && ((this.legacyId == null) ? (that.legacyId() == null) : this.legacyId.equals(that.legacyId()))
           && ((this.artistImageUrl == null) ? (that.artistImageUrl() == null) : this.artistImageUrl.equals(that.artistImageUrl()))
           && (this.artistId.equals(that.artistId()))
           && (this.score.equals(that.score()))
           && ((this.artistUrl == null) ? (that.artistUrl() == null) : this.artistUrl.equals(that.artistUrl()))
           && (this.eventList.equals(that.eventList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, using 0 for a null nullable field; int overflow simply wraps. The first
    // step gives 1000003 ^ backfilled.hashCode(). Because of the order, swapping the values of two
    // fields changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.backfilled.hashCode();
    h *= 1000003;
    h ^= (explanation == null) ? 0 : this.explanation.hashCode();
    h *= 1000003;
    h ^= (artistName == null) ? 0 : this.artistName.hashCode();
    h *= 1000003;
    h ^= (legacyId == null) ? 0 : this.legacyId.hashCode();
    h *= 1000003;
    h ^= (artistImageUrl == null) ? 0 : this.artistImageUrl.hashCode();
    h *= 1000003;
    h ^= this.artistId.hashCode();
    h *= 1000003;
    h ^= this.score.hashCode();
    h *= 1000003;
    h ^= (artistUrl == null) ? 0 : this.artistUrl.hashCode();
    h *= 1000003;
    h ^= this.eventList.hashCode();
    return h;
  }

  /**
   * Nothing is checked until build(). Setters accept null, overwrite any earlier value and return
   * this for chaining.
   */
  static final class Builder extends ArtistRecommendations.Builder {
    private String backfilled;
    private ExplanationRecommendations explanation;
    private String artistName;
    private Integer legacyId;
    private String artistImageUrl;
    private String artistId;
    private Double score;
    private String artistUrl;
    private List<EventRecommendations> eventList;
    Builder() {
    }
    /**
     * Copies every property of source, so a caller can change a few fields and rebuild. The
     * eventList reference is shared with source.
     */
    Builder(ArtistRecommendations source) {
      this.backfilled = source.backfilled();
      this.explanation = source.explanation();
      this.artistName = source.artistName();
      this.legacyId = source.legacyId();
      this.artistImageUrl = source.artistImageUrl();
      this.artistId = source.artistId();
      this.score = source.score();
      this.artistUrl = source.artistUrl();
      this.eventList = source.eventList();
    }
    @Override
    public ArtistRecommendations.Builder backfilled(String backfilled) {
      this.backfilled = backfilled;
      return this;
    }
    @Override
    public ArtistRecommendations.Builder explanation(ExplanationRecommendations explanation) {
      this.explanation = explanation;
      return this;
    }
    @Override
    public ArtistRecommendations.Builder artistName(String artistName) {
      this.artistName = artistName;
      return this;
    }
    @Override
    public ArtistRecommendations.Builder legacyId(Integer legacyId) {
      this.legacyId = legacyId;
      return this;
    }
    @Override
    public ArtistRecommendations.Builder artistImageUrl(String artistImageUrl) {
      this.artistImageUrl = artistImageUrl;
      return this;
    }
    @Override
    public ArtistRecommendations.Builder artistId(String artistId) {
      this.artistId = artistId;
      return this;
    }
    @Override
    public ArtistRecommendations.Builder score(Double score) {
      this.score = score;
      return this;
    }
    @Override
    public ArtistRecommendations.Builder artistUrl(String artistUrl) {
      this.artistUrl = artistUrl;
      return this;
    }
    @Override
    public ArtistRecommendations.Builder eventList(List<EventRecommendations> eventList) {
      this.eventList = eventList;
      return this;
    }
    @Override
    public ArtistRecommendations build() {
      // Collects the name of every missing required field before throwing, so one exception lists
      // them all. With only artistId set, missing becomes " backfilled score eventList" and the
      // message reads "Missing required properties: backfilled score eventList".
      String missing = "";
      if (this.backfilled == null) {
        missing += " backfilled";
      }
      if (this.artistId == null) {
        missing += " artistId";
      }
      if (this.score == null) {
        missing += " score";
      }
      if (this.eventList == null) {
        missing += " eventList";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Each call creates a new instance, so one builder can produce several objects that share
      // the same eventList reference.
      return new AutoValue_ArtistRecommendations(
          this.backfilled,
          this.explanation,
          this.artistName,
          this.legacyId,
          this.artistImageUrl,
          this.artistId,
          this.score,
          this.artistUrl,
          this.eventList);
    }
  }

}
