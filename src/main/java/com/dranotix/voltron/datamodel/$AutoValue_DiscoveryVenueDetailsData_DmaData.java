/*
 * Immutable value holder for a single nullable id string, with a Builder that sets it and produces
 * an instance; equality and hashing use only that id and match any implementation of the parent
 * DmaData type.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_DiscoveryVenueDetailsData_DmaData extends DiscoveryVenueDetailsData.DmaData {

  private final String id;

  $AutoValue_DiscoveryVenueDetailsData_DmaData(
      String id) {
    this.id = id;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "DmaData{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryVenueDetailsData.DmaData) {
      DiscoveryVenueDetailsData.DmaData that = (DiscoveryVenueDetailsData.DmaData) o;
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null id the result is 1 times 1000003 XOR 0, which is 1000003; otherwise the id's own
    // hash is XOR-ed into 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : this.id.hashCode();
    return h$;
  }

  static final class Builder extends DiscoveryVenueDetailsData.DmaData.Builder {
    private String id;
    Builder() {
    }
    Builder(DiscoveryVenueDetailsData.DmaData source) {
      this.id = source.id();
    }
    @Override
    public DiscoveryVenueDetailsData.DmaData.Builder id(String id) {
      this.id = id;
      return this;
    }
    /**
     * No check runs, so a builder that never had id set yields an instance whose id is null.
     */
    @Override
    public DiscoveryVenueDetailsData.DmaData build() {
      return new AutoValue_DiscoveryVenueDetailsData_DmaData(
          this.id);
    }
  }

}
