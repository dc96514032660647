/*
 * Holds five request strings: filter, logtag, recommendationsType, backfill and callerIdHash. All
 * five are required: the nested Builder's build() lists every null one in a single
 * IllegalStateException. As a result a built instance has no null fields, and equals and hashCode
 * use them without null checks. Setters overwrite one field each and return the builder for
 * chaining, and the copying constructor starts a builder from an existing value.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_RequestRecommendations extends RequestRecommendations {

  private final String filter;
  private final String logtag;
  private final String recommendationsType;
  private final String backfill;
  private final String callerIdHash;

  private AutoValue_RequestRecommendations(
      String filter,
      String logtag,
      String recommendationsType,
      String backfill,
      String callerIdHash) {
    this.filter = filter;
    this.logtag = logtag;
    this.recommendationsType = recommendationsType;
    this.backfill = backfill;
    this.callerIdHash = callerIdHash;
  }

  @Override
  public String filter() {
    return filter;
  }

  @Override
  public String logtag() {
    return logtag;
  }

  @Override
  public String recommendationsType() {
    return recommendationsType;
  }

  @Override
  public String backfill() {
    return backfill;
  }

  @Override
  public String callerIdHash() {
    return callerIdHash;
  }

  @Override
  public String toString() {
    return "RequestRecommendations{"
        + "filter=" + filter + ", "
        + "logtag=" + logtag + ", "
        + "recommendationsType=" + recommendationsType + ", "
        + "backfill=" + backfill + ", "
        + "callerIdHash=" + callerIdHash
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RequestRecommendations) {
      RequestRecommendations that = (RequestRecommendations) o;
      // Fields are compared in declaration order with short-circuiting, so the first mismatch ends
      // the check; the other side may be any RequestRecommendations and is read through its
      // accessors.
      return (this.filter.equals(that.filter()))
           && (this.logtag.equals(that.logtag()))
           && (this.recommendationsType.equals(that.recommendationsType()))
           && (this.backfill.equals(that.backfill()))
           && (this.callerIdHash.equals(that.callerIdHash()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in one field's String hash, so
    // field order matters: swapping the filter and logtag values generally changes the result even
    // though the same strings are present.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= filter.hashCode();
    h$ *= 1000003;
    h$ ^= logtag.hashCode();
    h$ *= 1000003;
    h$ ^= recommendationsType.hashCode();
    h$ *= 1000003;
    h$ ^= backfill.hashCode();
    h$ *= 1000003;
    h$ ^= callerIdHash.hashCode();
    return h$;
  }

  static final class Builder extends RequestRecommendations.Builder {
    private String filter;
    private String logtag;
    private String recommendationsType;
    private String backfill;
    private String callerIdHash;
    Builder() {
    }
    /**
     * Copies all five fields; since a source value built here has no nulls, build() on an
     * untouched copy succeeds.
     */
    Builder(RequestRecommendations source) {
      this.filter = source.filter();
      this.logtag = source.logtag();
      this.recommendationsType = source.recommendationsType();
      this.backfill = source.backfill();
      this.callerIdHash = source.callerIdHash();
    }
    @Override
    public RequestRecommendations.Builder filter(String filter) {
      this.filter = filter;
      return this;
    }
    @Override
    public RequestRecommendations.Builder logtag(String logtag) {
      this.logtag = logtag;
      return this;
    }
    @Override
    public RequestRecommendations.Builder recommendationsType(String recommendationsType) {
      this.recommendationsType = recommendationsType;
      return this;
    }
    @Override
    public RequestRecommendations.Builder backfill(String backfill) {
      this.backfill = backfill;
      return this;
    }
    @Override
    public RequestRecommendations.Builder callerIdHash(String callerIdHash) {
      this.callerIdHash = callerIdHash;
      return this;
    }
    @Override
    public RequestRecommendations build() {
      // Checks run in declaration order, so if only logtag and callerIdHash are null the message
      // is "Missing required properties: logtag callerIdHash".
      String missing = "";
      if (this.filter == null) {
        missing += " filter";
      }
      if (this.logtag == null) {
        missing += " logtag";
      }
      if (this.recommendationsType == null) {
        missing += " recommendationsType";
      }
      if (this.backfill == null) {
        missing += " backfill";
      }
      if (this.callerIdHash == null) {
        missing += " callerIdHash";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all five checks passed.
      return new AutoValue_RequestRecommendations(
          this.filter,
          this.logtag,
          this.recommendationsType,
          this.backfill,
          this.callerIdHash);
    }
  }

}
