/*
 * Holds an immutable latitude, longitude, radius and unit for a location search, with value-based
 * equality, hashing and a readable string form. Instances are created only through the nested
 * Builder. The Builder gathers the four values in boxed fields that stay null until set. Its build
 * method refuses to construct the object until every one of them has been given.
 */
package com.dranotix.voltron.query;

final class AutoValue_DiscoveryLocationQuery extends DiscoveryLocationQuery {

  private final double latitude;

  private final double longitude;

  private final int radius;

  private final String unit;

  private AutoValue_DiscoveryLocationQuery(
      double latitude,
      double longitude,
      int radius,
      String unit) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.radius = radius;
    this.unit = unit;
  }

  @Override
  double latitude() {
    return latitude;
  }

  @Override
  double longitude() {
    return longitude;
  }

  @Override
  int radius() {
    return radius;
  }

  @Override
  String unit() {
    return unit;
  }

  @Override
  public String toString() {
    return "DiscoveryLocationQuery{"
        + "latitude=" + latitude
        + ", longitude=" + longitude
        + ", radius=" + radius
        + ", unit=" + unit
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryLocationQuery) {
      DiscoveryLocationQuery that = (DiscoveryLocationQuery) o;
      // Doubles are compared by their bit patterns, so NaN equals NaN and 0.0 differs from -0.0,
      // which keeps equals consistent with hashCode.
      return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()))
           && (this.radius == that.radius())
           && (this.unit.equals(that.unit()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and XOR-ing, and a double's 64 bits are
    // folded to an int by XOR-ing its high half into its low half.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(latitude) >>> 32) ^ Double.doubleToLongBits(latitude);
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(longitude) >>> 32) ^ Double.doubleToLongBits(longitude);
    h$ *= 1000003;
    h$ ^= radius;
    h$ *= 1000003;
    // unit cannot be null here because the constructor is private and build rejects a missing
    // unit, so this call cannot throw.
    h$ ^= unit.hashCode();
    return h$;
  }

  static final class Builder extends DiscoveryLocationQuery.Builder {
    /**
     * Boxed types let null mean "not yet set", which build checks for each property.
     */
    private Double latitude;
    private Double longitude;
    private Integer radius;
    private String unit;
    Builder() {
    }
    /**
     * Copies every value from an existing query so it can be changed and rebuilt without
     * re-entering the rest.
     */
    Builder(DiscoveryLocationQuery source) {
      this.latitude = source.latitude();
      this.longitude = source.longitude();
      this.radius = source.radius();
      this.unit = source.unit();
    }
    @Override
    public DiscoveryLocationQuery.Builder setLatitude(double latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public DiscoveryLocationQuery.Builder setLongitude(double longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public DiscoveryLocationQuery.Builder setRadius(int radius) {
      this.radius = radius;
      return this;
    }
    @Override
    public DiscoveryLocationQuery.Builder setUnit(String unit) {
      this.unit = unit;
      return this;
    }
    @Override
    public DiscoveryLocationQuery build() {
      // Names of unset properties are appended one by one so a single exception reports all of
      // them; with only latitude set, the message ends " longitude radius unit".
      String missing = "";
      if (latitude == null) {
        missing += " latitude";
      }
      if (longitude == null) {
        missing += " longitude";
      }
      if (radius == null) {
        missing += " radius";
      }
      if (unit == null) {
        missing += " unit";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryLocationQuery(
          this.latitude,
          this.longitude,
          this.radius,
          this.unit);
    }
  }
}
