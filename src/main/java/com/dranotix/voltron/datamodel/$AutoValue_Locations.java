/*
 * Immutable location record holding seven required strings: dmaId, marketId, marketName, name,
 * description, latitude and longitude, with the coordinates kept as text rather than numbers. A
 * Builder collects the values in any order, and build checks all seven at once before calling the
 * constructor, which checks them again one by one. No field can be null once constructed, so
 * equals and hashCode call each field's methods directly without null guards, and equality accepts
 * any Locations implementation.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_Locations extends Locations {

  private final String dmaId;

  private final String marketId;

  private final String marketName;

  private final String name;

  private final String description;

  private final String latitude;

  private final String longitude;

  $AutoValue_Locations(
      String dmaId,
      String marketId,
      String marketName,
      String name,
      String description,
      String latitude,
      String longitude) {
    // The checks run in declaration order and stop at the first null, so with dmaId and name both
    // null only "Null dmaId" is reported; each field is assigned right after its own check.
    if (dmaId == null) {
      throw new NullPointerException("Null dmaId");
    }
    this.dmaId = dmaId;
    if (marketId == null) {
      throw new NullPointerException("Null marketId");
    }
    this.marketId = marketId;
    if (marketName == null) {
      throw new NullPointerException("Null marketName");
    }
    this.marketName = marketName;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (latitude == null) {
      throw new NullPointerException("Null latitude");
    }
    this.latitude = latitude;
    if (longitude == null) {
      throw new NullPointerException("Null longitude");
    }
    this.longitude = longitude;
  }

  @Override
  public String dmaId() {
    return dmaId;
  }

  @Override
  public String marketId() {
    return marketId;
  }

  @Override
  public String marketName() {
    return marketName;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String description() {
    return description;
  }

  /**
   * Returned exactly as stored; neither coordinate string is parsed or range-checked, so any
   * non-null text is accepted.
   */
  @Override
  public String latitude() {
    return latitude;
  }

  @Override
  public String longitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return "Locations{"
        + "dmaId=" + dmaId + ", "
        + "marketId=" + marketId + ", "
        + "marketName=" + marketName + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares all seven properties with String.equals and stops at the first mismatch;
    // coordinates are compared as text, so 1.0 and 1.00 differ.
    if (o instanceof Locations) {
      Locations that = (Locations) o;
      return (this.dmaId.equals(that.dmaId()))
           && (this.marketId.equals(that.marketId()))
           && (this.marketName.equals(that.marketName()))
           && (this.name.equals(that.name()))
           && (this.description.equals(that.description()))
           && (this.latitude.equals(that.latitude()))
           && (this.longitude.equals(that.longitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Runs seven rounds of multiplying by 1000003 and XOR-ing in a field's hash, in declaration
    // order; int overflow simply wraps, and the fields are exactly those equals compares, so equal
    // objects hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.dmaId.hashCode();
    h$ *= 1000003;
    h$ ^= this.marketId.hashCode();
    h$ *= 1000003;
    h$ ^= this.marketName.hashCode();
    h$ *= 1000003;
    h$ ^= this.name.hashCode();
    h$ *= 1000003;
    h$ ^= this.description.hashCode();
    h$ *= 1000003;
    h$ ^= this.latitude.hashCode();
    h$ *= 1000003;
    h$ ^= this.longitude.hashCode();
    return h$;
  }

  static final class Builder extends Locations.Builder {
    private String dmaId;
    private String marketId;
    private String marketName;
    private String name;
    private String description;
    private String latitude;
    private String longitude;
    Builder() {
    }
    /**
     * Copies every field from the source; since a Locations never holds null, a builder made this
     * way can be built straight away.
     */
    Builder(Locations source) {
      this.dmaId = source.dmaId();
      this.marketId = source.marketId();
      this.marketName = source.marketName();
      this.name = source.name();
      this.description = source.description();
      this.latitude = source.latitude();
      this.longitude = source.longitude();
    }
    /**
     * The setters accept null without complaint; the gap is found only when build runs.
     */
    @Override
    public Locations.Builder dmaId(String dmaId) {
      this.dmaId = dmaId;
      return this;
    }
    @Override
    public Locations.Builder marketId(String marketId) {
      this.marketId = marketId;
      return this;
    }
    @Override
    public Locations.Builder marketName(String marketName) {
      this.marketName = marketName;
      return this;
    }
    @Override
    public Locations.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public Locations.Builder description(String description) {
      this.description = description;
      return this;
    }
    @Override
    public Locations.Builder latitude(String latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public Locations.Builder longitude(String longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public Locations build() {
      // Every field is checked before anything is thrown, so the message names all missing fields
      // at once, in declaration order: with only latitude and longitude unset it reads "Missing
      // required properties: latitude longitude".
      String missing = "";
      if (this.dmaId == null) {
        missing += " dmaId";
      }
      if (this.marketId == null) {
        missing += " marketId";
      }
      if (this.marketName == null) {
        missing += " marketName";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.description == null) {
        missing += " description";
      }
      if (this.latitude == null) {
        missing += " latitude";
      }
      if (this.longitude == null) {
        missing += " longitude";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Locations(
          this.dmaId,
          this.marketId,
          this.marketName,
          this.name,
          this.description,
          this.latitude,
          this.longitude);
    }
  }

}
