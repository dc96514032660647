/*
 * Immutable wrapper that pairs a nested details value, which holds the multi-attraction image
 * list, with pagination data; both parts are required. Nulls are rejected at two points: build()
 * reports every unset part in one IllegalStateException, and the constructor throws a
 * NullPointerException naming the field if a null still reaches it. Equality and hashing combine
 * the two parts in a fixed order. A builder can start empty or from an existing instance.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

abstract class $AutoValue_DiscoveryMultiAttractionImagesData
    extends DiscoveryMultiAttractionImagesData {

  private final DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails;

  private final DiscoveryPaginationData pagination;

  $AutoValue_DiscoveryMultiAttractionImagesData(
      DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails,
      DiscoveryPaginationData pagination) {
    // Each field is checked just before it is assigned, so the first null in parameter order
    // decides the message; with both null, only "Null multiAttractionImagesDetails" is reported.
    if (multiAttractionImagesDetails == null) {
      throw new NullPointerException("Null multiAttractionImagesDetails");
    }
    this.multiAttractionImagesDetails = multiAttractionImagesDetails;
    if (pagination == null) {
      throw new NullPointerException("Null pagination");
    }
    this.pagination = pagination;
  }

  @Override
  public DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails() {
    return multiAttractionImagesDetails;
  }

  @Override
  public DiscoveryPaginationData pagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "DiscoveryMultiAttractionImagesData{"
        + "multiAttractionImagesDetails=" + multiAttractionImagesDetails + ", "
        + "pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryMultiAttractionImagesData) {
      DiscoveryMultiAttractionImagesData that = (DiscoveryMultiAttractionImagesData) o;
      // Both fields are non-null in every instance, so they are compared without null guards;
      // because of the &&, pagination is compared only when the details match.
      return (this.multiAttractionImagesDetails.equals(that.multiAttractionImagesDetails()))
           && (this.pagination.equals(that.pagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Details are mixed in first and pagination second; swapping them would change the hash values
    // but not which objects are equal.
    int h = 1;
    h *= 1000003;
    h ^= this.multiAttractionImagesDetails.hashCode();
    h *= 1000003;
    h ^= this.pagination.hashCode();
    return h;
  }

  static final class Builder extends DiscoveryMultiAttractionImagesData.Builder {
    private DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails;
    private DiscoveryPaginationData pagination;
    Builder() {
    }
    Builder(DiscoveryMultiAttractionImagesData source) {
      this.multiAttractionImagesDetails = source.multiAttractionImagesDetails();
      this.pagination = source.pagination();
    }
    @Override
    public DiscoveryMultiAttractionImagesData.Builder multiAttractionImagesDetails(DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails) {
      this.multiAttractionImagesDetails = multiAttractionImagesDetails;
      return this;
    }
    @Override
    public DiscoveryMultiAttractionImagesData.Builder pagination(DiscoveryPaginationData pagination) {
      this.pagination = pagination;
      return this;
    }
    @Override
    public DiscoveryMultiAttractionImagesData build() {
      // Both checks run before anything is thrown, so a builder with nothing set fails with
      // "Missing required properties: multiAttractionImagesDetails pagination".
      String missing = "";
      if (this.multiAttractionImagesDetails == null) {
        missing += " multiAttractionImagesDetails";
      }
      if (this.pagination == null) {
        missing += " pagination";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryMultiAttractionImagesData(
          this.multiAttractionImagesDetails,
          this.pagination);
    }
  }

}
