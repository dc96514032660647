/*
 * Immutable page of venue results: a required list of venue details plus an optional pagination
 * object, assembled through a Builder that insists on the list. Both build and the constructor
 * reject a null list, so equals and hashCode call the list's methods directly while handling
 * pagination null-safely.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.List;

abstract class $AutoValue_DiscoveryVenuesContainerData extends DiscoveryVenuesContainerData {

  private final List<DiscoveryVenueDetailsData> venues;

  private final DiscoveryPaginationData pagination;

  $AutoValue_DiscoveryVenuesContainerData(
      List<DiscoveryVenueDetailsData> venues,
      DiscoveryPaginationData pagination) {
    // A null list fails here with NullPointerException; build reports the same problem earlier as
    // IllegalStateException, so a call that goes through build never reaches this throw.
    if (venues == null) {
      throw new NullPointerException("Null venues");
    }
    // The list reference is kept as passed and not copied, so any later change made through the
    // caller's list shows up in venues().
    this.venues = venues;
    this.pagination = pagination;
  }

  @Override
  public List<DiscoveryVenueDetailsData> venues() {
    return venues;
  }

  @Override
  public DiscoveryPaginationData pagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "DiscoveryVenuesContainerData{"
        + "venues=" + venues + ", "
        + "pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryVenuesContainerData) {
      DiscoveryVenuesContainerData that = (DiscoveryVenuesContainerData) o;
      // List equality goes element by element in order, so the same venues in a different order
      // are not equal.
      return (this.venues.equals(that.venues()))
           && ((this.pagination == null) ? (that.pagination() == null) : this.pagination.equals(that.pagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.venues.hashCode();
    h$ *= 1000003;
    h$ ^= (pagination == null) ? 0 : this.pagination.hashCode();
    return h$;
  }

  static final class Builder extends DiscoveryVenuesContainerData.Builder {
    private List<DiscoveryVenueDetailsData> venues;
    private DiscoveryPaginationData pagination;
    Builder() {
    }
    Builder(DiscoveryVenuesContainerData source) {
      this.venues = source.venues();
      this.pagination = source.pagination();
    }
    @Override
    public DiscoveryVenuesContainerData.Builder venues(List<DiscoveryVenueDetailsData> venues) {
      this.venues = venues;
      return this;
    }
    @Override
    public DiscoveryVenuesContainerData.Builder pagination(DiscoveryPaginationData pagination) {
      this.pagination = pagination;
      return this;
    }
    @Override
    public DiscoveryVenuesContainerData build() {
      // Collects the name of each unset required property, prefixed by a space; with venues unset
      // the message reads "Missing required properties: venues".
      String missing = "";
      if (this.venues == null) {
        missing += " venues";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryVenuesContainerData(
          this.venues,
          this.pagination);
    }
  }

}
