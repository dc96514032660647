/*
 * Holds a response record: a timestamp and a response id, which must be set, plus optional request
 * and personalized-recommendation parts. Values are made only through the nested Builder. Its
 * build() rejects a missing timestamp or responseId, which is why equals and hashCode dereference
 * those two fields directly while guarding the other two against null. Equality accepts any
 * Recommendations, compares through its accessors, and relies on the nested request and
 * personalized values' own equals.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_Recommendations extends Recommendations {

  /**
   * Never null in a built instance, because build() throws when it is unset.
   */
  private final Double timestamp;
  private final String responseId;
  private final RequestRecommendations request;
  private final PersonalizedRecommendations personalizedRecommendations;

  private AutoValue_Recommendations(
      Double timestamp,
      String responseId,
      RequestRecommendations request,
      PersonalizedRecommendations personalizedRecommendations) {
    this.timestamp = timestamp;
    this.responseId = responseId;
    this.request = request;
    this.personalizedRecommendations = personalizedRecommendations;
  }

  @Override
  public Double timestamp() {
    return timestamp;
  }

  @Override
  public String responseId() {
    return responseId;
  }

  @Override
  public RequestRecommendations request() {
    return request;
  }

  @Override
  public PersonalizedRecommendations personalizedRecommendations() {
    return personalizedRecommendations;
  }

  @Override
  public String toString() {
    return "Recommendations{"
        + "timestamp=" + timestamp + ", "
        + "responseId=" + responseId + ", "
        + "request=" + request + ", "
        + "personalizedRecommendations=" + personalizedRecommendations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Recommendations) {
      Recommendations that = (Recommendations) o;
      // timestamp and responseId are called without null guards because build() guarantees them;
      // Double.equals compares by value but treats 0.0 and -0.0 as different and NaN as equal to
      // NaN.
      return (this.timestamp.equals(that.timestamp()))
           && (this.responseId.equals(that.responseId()))
           && ((this.request == null) ? (that.request() == null) : this.request.equals(that.request()))
           && ((this.personalizedRecommendations == null) ? (that.personalizedRecommendations() == null) : this.personalizedRecommendations.equals(that.personalizedRecommendations()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The two required fields are hashed directly, and the optional ones contribute 0 when null,
    // so hashCode stays consistent with equals.
    h$ ^= timestamp.hashCode();
    h$ *= 1000003;
    h$ ^= responseId.hashCode();
    h$ *= 1000003;
    h$ ^= (request == null) ? 0 : this.request.hashCode();
    h$ *= 1000003;
    h$ ^= (personalizedRecommendations == null) ? 0 : this.personalizedRecommendations.hashCode();
    return h$;
  }

  static final class Builder extends Recommendations.Builder {
    private Double timestamp;
    private String responseId;
    private RequestRecommendations request;
    private PersonalizedRecommendations personalizedRecommendations;
    Builder() {
    }
    /**
     * Copies all four fields from an existing value, letting a caller rebuild it with one field
     * changed.
     */
    Builder(Recommendations source) {
      this.timestamp = source.timestamp();
      this.responseId = source.responseId();
      this.request = source.request();
      this.personalizedRecommendations = source.personalizedRecommendations();
    }
    @Override
    public Recommendations.Builder timestamp(Double timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public Recommendations.Builder responseId(String responseId) {
      this.responseId = responseId;
      return this;
    }
    @Override
    public Recommendations.Builder request(RequestRecommendations request) {
      this.request = request;
      return this;
    }
    @Override
    public Recommendations.Builder personalizedRecommendations(PersonalizedRecommendations personalizedRecommendations) {
      this.personalizedRecommendations = personalizedRecommendations;
      return this;
    }
    @Override
    public Recommendations build() {
      // Collects every unset required name before throwing, so with neither set the message reads
      // "Missing required properties: timestamp responseId"; each name carries its own leading
      // space.
      String missing = "";
      if (this.timestamp == null) {
        missing += " timestamp";
      }
      if (this.responseId == null) {
        missing += " responseId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Recommendations(
          this.timestamp,
          this.responseId,
          this.request,
          this.personalizedRecommendations);
    }
  }

}
