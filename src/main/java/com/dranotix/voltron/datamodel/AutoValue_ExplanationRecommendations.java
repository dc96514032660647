/*
 * Holds four immutable values, artistName, score, reason and legacyId, filled through a nested
 * Builder. Unlike builders that check required values, build here checks nothing, so any or all
 * values may be null. That includes an instance built without calling a single setter. equals and
 * hashCode handle null for every value, treating two nulls as equal.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_ExplanationRecommendations extends ExplanationRecommendations {

  private final String artistName;

  private final Double score;

  private final String reason;

  private final Integer legacyId;

  private AutoValue_ExplanationRecommendations(
      String artistName,
      Double score,
      String reason,
      Integer legacyId) {
    this.artistName = artistName;
    this.score = score;
    this.reason = reason;
    this.legacyId = legacyId;
  }

  @Override
  public String artistName() {
    return artistName;
  }

  @Override
  public Double score() {
    return score;
  }

  @Override
  public String reason() {
    return reason;
  }

  @Override
  public Integer legacyId() {
    return legacyId;
  }

  @Override
  public String toString() {
    return "ExplanationRecommendations{"
        + "artistName=" + artistName + ", "
        + "score=" + score + ", "
        + "reason=" + reason + ", "
        + "legacyId=" + legacyId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ExplanationRecommendations through its accessors; each value matches
    // when both are null or equals holds, so two builders that set nothing produce equal objects.
    if (o instanceof ExplanationRecommendations) {
      ExplanationRecommendations that = (ExplanationRecommendations) o;
      return (this.artistName == null ? that.artistName() == null : this.artistName.equals(that.artistName()))
           && (this.score == null ? that.score() == null : this.score.equals(that.score()))
           && (this.reason == null ? that.reason() == null : this.reason.equals(that.reason()))
           && (this.legacyId == null ? that.legacyId() == null : this.legacyId.equals(that.legacyId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same fold as the other value types: multiply by the fixed constant, then xor in each value's
    // hash in field order, with 0 for null, so all-null instances share one hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= artistName == null ? 0 : artistName.hashCode();
    h$ *= 1000003;
    h$ ^= score == null ? 0 : score.hashCode();
    h$ *= 1000003;
    h$ ^= reason == null ? 0 : reason.hashCode();
    h$ *= 1000003;
    h$ ^= legacyId == null ? 0 : legacyId.hashCode();
    return h$;
  }

  static final class Builder extends ExplanationRecommendations.Builder {
    private String artistName;
    private Double score;
    private String reason;
    private Integer legacyId;
    Builder() {
    }
    /**
     * Copies all four values from source so a modified copy can be built.
     */
    Builder(ExplanationRecommendations source) {
      this.artistName = source.artistName();
      this.score = source.score();
      this.reason = source.reason();
      this.legacyId = source.legacyId();
    }
    @Override
    public ExplanationRecommendations.Builder artistName(String artistName) {
      this.artistName = artistName;
      return this;
    }
    @Override
    public ExplanationRecommendations.Builder score(Double score) {
      this.score = score;
      return this;
    }
    @Override
    public ExplanationRecommendations.Builder reason(String reason) {
      this.reason = reason;
      return this;
    }
    @Override
    public ExplanationRecommendations.Builder legacyId(Integer legacyId) {
      this.legacyId = legacyId;
      return this;
    }
    /**
     * No required-property check: build always succeeds and passes the current values on, nulls
     * included.
     */
    @Override
    public ExplanationRecommendations build() {
      return new AutoValue_ExplanationRecommendations(
          this.artistName,
          this.score,
          this.reason,
          this.legacyId);
    }
  }

}
