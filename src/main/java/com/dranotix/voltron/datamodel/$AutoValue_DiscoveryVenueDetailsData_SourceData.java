/*
 * Immutable value holder pairing a nullable name with a nullable id, created through a chainable
 * Builder that requires neither property. Equality and hashing use both values, name first, and
 * accept any implementation of the parent SourceData type.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_DiscoveryVenueDetailsData_SourceData extends DiscoveryVenueDetailsData.SourceData {

  private final String name;

  private final String id;

  $AutoValue_DiscoveryVenueDetailsData_SourceData(
      String name,
      String id) {
    this.name = name;
    this.id = id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    // Lists name before id, e.g. SourceData{name=null, id=null} for the result of a builder whose
    // setters were never called.
    return "SourceData{"
        + "name=" + name + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryVenueDetailsData.SourceData) {
      DiscoveryVenueDetailsData.SourceData that = (DiscoveryVenueDetailsData.SourceData) o;
      return ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes in name and then id, each after a multiply by 1000003, with a null contributing 0, so
    // hashing does not throw when a value is absent.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : this.name.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : this.id.hashCode();
    return h$;
  }

  static final class Builder extends DiscoveryVenueDetailsData.SourceData.Builder {
    private String name;
    private String id;
    Builder() {
    }
    Builder(DiscoveryVenueDetailsData.SourceData source) {
      this.name = source.name();
      this.id = source.id();
    }
    @Override
    public DiscoveryVenueDetailsData.SourceData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.SourceData.Builder id(String id) {
      this.id = id;
      return this;
    }
    /**
     * Works even if no setter was called, giving both properties null.
     */
    @Override
    public DiscoveryVenueDetailsData.SourceData build() {
      return new AutoValue_DiscoveryVenueDetailsData_SourceData(
          this.name,
          this.id);
    }
  }

}
