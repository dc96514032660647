/*
 * Immutable value holding the required list of multi-image entries, nested inside
 * DiscoveryMultiAttractionImagesData. Equality and hashing depend only on that list, so two
 * instances with equal lists are equal whatever their concrete class. A builder can start empty or
 * copy an existing instance's list, and build() refuses to run until a list is set.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.List;

abstract class $AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData
    extends DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData {

  private final List<DiscoveryMultiImageData> multiAttractionImagesList;

  $AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData(
      List<DiscoveryMultiImageData> multiAttractionImagesList) {
    // An empty list passes this check; only null is rejected, and the list reference is stored as
    // received.
    if (multiAttractionImagesList == null) {
      throw new NullPointerException("Null multiAttractionImagesList");
    }
    this.multiAttractionImagesList = multiAttractionImagesList;
  }

  @Override
  public List<DiscoveryMultiImageData> multiAttractionImagesList() {
    return multiAttractionImagesList;
  }

  @Override
  public String toString() {
    return "DiscoveryMultiAttractionImagesDetailsData{"
        + "multiAttractionImagesList=" + multiAttractionImagesList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData) {
      DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData that = (DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData) o;
      return (this.multiAttractionImagesList.equals(that.multiAttractionImagesList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With an empty list (hash 1) the result is 1000003 ^ 1 = 1000002, because 1000003 is odd and
    // XOR with 1 clears its lowest bit.
    int h = 1;
    h *= 1000003;
    h ^= this.multiAttractionImagesList.hashCode();
    return h;
  }

  static final class Builder
      extends DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData.Builder {
    private List<DiscoveryMultiImageData> multiAttractionImagesList;
    Builder() {
    }
    Builder(DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData source) {
      this.multiAttractionImagesList = source.multiAttractionImagesList();
    }
    @Override
    public DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData.Builder multiAttractionImagesList(List<DiscoveryMultiImageData> multiAttractionImagesList) {
      // No check happens here, so a null set now surfaces only when build() is called.
      this.multiAttractionImagesList = multiAttractionImagesList;
      return this;
    }
    @Override
    public DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData build() {
      // An unset list makes build() throw "Missing required properties: multiAttractionImagesList"
      // before the constructor's own null check can be reached.
      String missing = "";
      if (this.multiAttractionImagesList == null) {
        missing += " multiAttractionImagesList";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData(
          this.multiAttractionImagesList);
    }
  }

}
