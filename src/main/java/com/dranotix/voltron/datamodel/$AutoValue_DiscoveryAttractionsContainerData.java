/*
 * Immutable page of attraction details: a required list of attractions plus optional pagination
 * data, with value equality, hashing and a nested builder. The constructor and build() both
 * require the attraction list to be present, while pagination may be null throughout.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.List;

abstract class $AutoValue_DiscoveryAttractionsContainerData extends DiscoveryAttractionsContainerData {
  private final List<DiscoveryAttractionDetailsData> attractions;
  private final DiscoveryPaginationData pagination;

  $AutoValue_DiscoveryAttractionsContainerData(
      List<DiscoveryAttractionDetailsData> attractions,
      DiscoveryPaginationData pagination) {
    // This guard means attractions is non-null in every instance, so equals and hashCode call its
    // methods directly; an empty list is allowed.
    if (attractions == null) {
      throw new NullPointerException("Null attractions");
    }
    this.attractions = attractions;
    this.pagination = pagination;
  }

  @Override
  public List<DiscoveryAttractionDetailsData> attractions() {
    return attractions;
  }

  @Override
  public DiscoveryPaginationData pagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "DiscoveryAttractionsContainerData{"
        + "attractions=" + attractions + ", "
        + "pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryAttractionsContainerData) {
      DiscoveryAttractionsContainerData that = (DiscoveryAttractionsContainerData) o;
      // attractions is compared without a guard because it is never null; pagination uses a
      // null-safe check, so two missing paginations match.
      return (this.attractions.equals(that.attractions()))
           && ((this.pagination == null) ? (that.pagination() == null) : this.pagination.equals(that.pagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For an empty list (hash 1) and no pagination, 1000003 ^ 1 = 1000002, which is then
    // multiplied by 1000003 with int overflow wrapping around and XORed with 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.attractions.hashCode();
    h$ *= 1000003;
    h$ ^= (pagination == null) ? 0 : this.pagination.hashCode();
    return h$;
  }

  static final class Builder extends DiscoveryAttractionsContainerData.Builder {
    private List<DiscoveryAttractionDetailsData> attractions;
    private DiscoveryPaginationData pagination;
    Builder() {
    }
    Builder(DiscoveryAttractionsContainerData source) {
      this.attractions = source.attractions();
      this.pagination = source.pagination();
    }
    @Override
    public DiscoveryAttractionsContainerData.Builder attractions(List<DiscoveryAttractionDetailsData> attractions) {
      this.attractions = attractions;
      return this;
    }
    @Override
    public DiscoveryAttractionsContainerData.Builder pagination(DiscoveryPaginationData pagination) {
      this.pagination = pagination;
      return this;
    }
    @Override
    public DiscoveryAttractionsContainerData build() {
      // Only attractions is required; leaving it unset throws "Missing required properties:
      // attractions", while an unset pagination is passed on as null.
      String missing = "";
      if (this.attractions == null) {
        missing += " attractions";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryAttractionsContainerData(
          this.attractions,
          this.pagination);
    }
  }

}
