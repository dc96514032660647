/*
 * Immutable MarketData value with equality and hashing over its one list, plus a Builder that
 * checks the list was set before creating AutoValue_MarketData.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

/**
 * Value holder for the required list of locations; AutoValue_MarketData adds the parcel form.
 */
abstract class $AutoValue_MarketData extends MarketData {

  private final List<Locations> locations;

  $AutoValue_MarketData(
      List<Locations> locations) {
    // The list is required: null fails here with a NullPointerException, and any other list is
    // kept as the same reference.
    if (locations == null) {
      throw new NullPointerException("Null locations");
    }
    this.locations = locations;
  }

  @Override
  public List<Locations> locations() {
    return locations;
  }

  @Override
  public String toString() {
    return "MarketData{"
        + "locations=" + locations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MarketData, not only this class, is equal when its locations() list is equal element by
    // element.
    if (o instanceof MarketData) {
      MarketData that = (MarketData) o;
      return (this.locations.equals(that.locations()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For an empty list, whose hash is 1, this yields 1 * 1000003 ^ 1 = 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.locations.hashCode();
    return h$;
  }

  static final class Builder extends MarketData.Builder {
    private List<Locations> locations;
    Builder() {
    }
    Builder(MarketData source) {
      this.locations = source.locations();
    }
    @Override
    public MarketData.Builder locations(List<Locations> locations) {
      this.locations = locations;
      return this;
    }
    @Override
    public MarketData build() {
      String missing = "";
      if (this.locations == null) {
        missing += " locations";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MarketData(
          this.locations);
    }
  }

}
