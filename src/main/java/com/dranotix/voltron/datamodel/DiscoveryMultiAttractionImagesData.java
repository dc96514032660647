/*
 * Parcelable two-level container for the image results of several attractions. The outer value
 * pairs a DiscoveryMultiAttractionImagesDetailsData with DiscoveryPaginationData, and that nested
 * value holds the list of DiscoveryMultiImageData. Each level has its own builder() and Builder,
 * so the inner value has to be built first and then passed to the outer builder's
 * multiAttractionImagesDetails.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.List;

@AutoValue
public abstract class DiscoveryMultiAttractionImagesData implements Parcelable {


  public static Builder builder() {
    return new $AutoValue_DiscoveryMultiAttractionImagesData.Builder();
  }

  public abstract DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails();
  public abstract DiscoveryPaginationData pagination();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder multiAttractionImagesDetails(DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails);
    public abstract Builder pagination(DiscoveryPaginationData pagination);

    public abstract DiscoveryMultiAttractionImagesData build();
  }

  /**
   * Static nested Parcelable value whose only property is the image list, so it can be built
   * without an outer instance.
   */
  @AutoValue
  public abstract static class DiscoveryMultiAttractionImagesDetailsData implements Parcelable {

    public static Builder builder() {
      return new $AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData.Builder();
    }

    public abstract List<DiscoveryMultiImageData> multiAttractionImagesList();

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder multiAttractionImagesList(List<DiscoveryMultiImageData> multiAttractionImagesList);

      public abstract DiscoveryMultiAttractionImagesDetailsData build();
    }
  }
}
