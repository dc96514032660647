/*
 * Holds one immutable event recommendation made of eight values, and a nested Builder that
 * collects those values in any order. Builder.build checks that eventId is set and only then calls
 * the private constructor. The accessors return the stored fields as they are. equals and hashCode
 * cover all eight values, and two nulls count as equal for every value except eventId, which build
 * never lets be null. A Builder can also start from an existing instance, so a copy with some
 * values changed can be built.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_EventRecommendations extends EventRecommendations {

  /**
   * Required: build rejects a null eventId, so equals and hashCode use it without a null check.
   */
  private final String eventId;

  /**
   * Nullable, like every field after eventId, since build checks only eventId.
   */
  private final Long eventUtc;

  private final Boolean resaleEligible;

  private final String tmEventId;

  private final Double onsaleUtc;

  private final String imageUrl;

  private final String eventUrl;

  private final String eventName;

  /**
   * Private, so instances come only from Builder.build, after eventId has been checked.
   */
  private AutoValue_EventRecommendations(
      String eventId,
      Long eventUtc,
      Boolean resaleEligible,
      String tmEventId,
      Double onsaleUtc,
      String imageUrl,
      String eventUrl,
      String eventName) {
    this.eventId = eventId;
    this.eventUtc = eventUtc;
    this.resaleEligible = resaleEligible;
    this.tmEventId = tmEventId;
    this.onsaleUtc = onsaleUtc;
    this.imageUrl = imageUrl;
    this.eventUrl = eventUrl;
    this.eventName = eventName;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  @Override
  public Long eventUtc() {
    return eventUtc;
  }

  @Override
  public Boolean resaleEligible() {
    return resaleEligible;
  }

  @Override
  public String tmEventId() {
    return tmEventId;
  }

  @Override
  public Double onsaleUtc() {
    return onsaleUtc;
  }

  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String eventUrl() {
    return eventUrl;
  }

  @Override
  public String eventName() {
    return eventName;
  }

  @Override
  public String toString() {
    return "EventRecommendations{"
        + "eventId=" + eventId + ", "
        + "eventUtc=" + eventUtc + ", "
        + "resaleEligible=" + resaleEligible + ", "
        + "tmEventId=" + tmEventId + ", "
        + "onsaleUtc=" + onsaleUtc + ", "
        + "imageUrl=" + imageUrl + ", "
        + "eventUrl=" + eventUrl + ", "
        + "eventName=" + eventName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any EventRecommendations, not only this class, and reads the other object through
    // its accessors, so another subtype holding the same values compares equal.
    if (o instanceof EventRecommendations) {
      EventRecommendations that = (EventRecommendations) o;
      // eventId is compared directly because build guarantees it is non-null; each other value
      // matches when both sides are null or when equals holds.
      return (this.eventId.equals(that.eventId()))
           && ((this.eventUtc == null) ? (that.eventUtc() == null) : this.eventUtc.equals(that.eventUtc()))
           && ((this.resaleEligible == null) ? (that.resaleEligible() == null) : this.resaleEligible.equals(that.resaleEligible()))
           && ((this.tmEventId == null) ? (that.tmEventId() == null) : this.tmEventId.equals(that.tmEventId()))
           && ((this.onsaleUtc == null) ? (that.onsaleUtc() == null) : this.onsaleUtc.equals(that.onsaleUtc()))
           && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()))
           && ((this.eventUrl == null) ? (that.eventUrl() == null) : this.eventUrl.equals(that.eventUrl()))
           && ((this.eventName == null) ? (that.eventName() == null) : this.eventName.equals(that.eventName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the values in field order: multiply by the fixed constant, then xor in the value's
    // hash, using 0 for null. The order matters, so moving values between fields changes the
    // result, and the same values feed equals, so equal objects hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= eventId.hashCode();
    h$ *= 1000003;
    h$ ^= (eventUtc == null) ? 0 : eventUtc.hashCode();
    h$ *= 1000003;
    h$ ^= (resaleEligible == null) ? 0 : resaleEligible.hashCode();
    h$ *= 1000003;
    h$ ^= (tmEventId == null) ? 0 : tmEventId.hashCode();
    h$ *= 1000003;
    h$ ^= (onsaleUtc == null) ? 0 : onsaleUtc.hashCode();
    h$ *= 1000003;
    h$ ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (eventUrl == null) ? 0 : eventUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (eventName == null) ? 0 : eventName.hashCode();
    return h$;
  }

  static final class Builder extends EventRecommendations.Builder {
    private String eventId;
    private Long eventUtc;
    private Boolean resaleEligible;
    private String tmEventId;
    private Double onsaleUtc;
    private String imageUrl;
    private String eventUrl;
    private String eventName;
    Builder() {
    }
    /**
     * Copies every value from source, so calling build with no changes gives an instance equal to
     * source.
     */
    Builder(EventRecommendations source) {
      this.eventId = source.eventId();
      this.eventUtc = source.eventUtc();
      this.resaleEligible = source.resaleEligible();
      this.tmEventId = source.tmEventId();
      this.onsaleUtc = source.onsaleUtc();
      this.imageUrl = source.imageUrl();
      this.eventUrl = source.eventUrl();
      this.eventName = source.eventName();
    }
    /**
     * Each setter only stores its value, null included, and returns this for chaining; nothing is
     * checked until build.
     */
    @Override
    public EventRecommendations.Builder eventId(String eventId) {
      this.eventId = eventId;
      return this;
    }
    @Override
    public EventRecommendations.Builder eventUtc(Long eventUtc) {
      this.eventUtc = eventUtc;
      return this;
    }
    @Override
    public EventRecommendations.Builder resaleEligible(Boolean resaleEligible) {
      this.resaleEligible = resaleEligible;
      return this;
    }
    @Override
    public EventRecommendations.Builder tmEventId(String tmEventId) {
      this.tmEventId = tmEventId;
      return this;
    }
    @Override
    public EventRecommendations.Builder onsaleUtc(Double onsaleUtc) {
      this.onsaleUtc = onsaleUtc;
      return this;
    }
    @Override
    public EventRecommendations.Builder imageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public EventRecommendations.Builder eventUrl(String eventUrl) {
      this.eventUrl = eventUrl;
      return this;
    }
    @Override
    public EventRecommendations.Builder eventName(String eventName) {
      this.eventName = eventName;
      return this;
    }
    @Override
    public EventRecommendations build() {
      // Collects the names of unset required properties; with eventId null the exception message
      // is "Missing required properties: eventId".
      String missing = "";
      if (this.eventId == null) {
        missing += " eventId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Each call creates a new instance from the builder's current values, so one builder can be
      // built again after further changes.
      return new AutoValue_EventRecommendations(
          this.eventId,
          this.eventUtc,
          this.resaleEligible,
          this.tmEventId,
          this.onsaleUtc,
          this.imageUrl,
          this.eventUrl,
          this.eventName);
    }
  }

}
