/*
 * Immutable value holder for one nullable id string with a chainable Builder; it has the same
 * shape as the DmaData holder but extends MarketData, and its equals matches only MarketData
 * implementations.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_DiscoveryVenueDetailsData_MarketData extends DiscoveryVenueDetailsData.MarketData {

  private final String id;

  $AutoValue_DiscoveryVenueDetailsData_MarketData(
      String id) {
    this.id = id;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "MarketData{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MarketData implementation with an equal id, or with both ids null, is equal; anything
    // else, including null, returns false.
    if (o instanceof DiscoveryVenueDetailsData.MarketData) {
      DiscoveryVenueDetailsData.MarketData that = (DiscoveryVenueDetailsData.MarketData) o;
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : this.id.hashCode();
    return h$;
  }

  static final class Builder extends DiscoveryVenueDetailsData.MarketData.Builder {
    private String id;
    Builder() {
    }
    /**
     * Copies the source's id so that a changed copy can be built.
     */
    Builder(DiscoveryVenueDetailsData.MarketData source) {
      this.id = source.id();
    }
    @Override
    public DiscoveryVenueDetailsData.MarketData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.MarketData build() {
      return new AutoValue_DiscoveryVenueDetailsData_MarketData(
          this.id);
    }
  }

}
