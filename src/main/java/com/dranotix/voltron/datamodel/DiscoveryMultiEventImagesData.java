/*
 * Parcelable two-level container for the image results of several events, declared with AutoParcel
 * annotations rather than AutoValue. The outer value pairs a DiscoveryMultiEventImageDetailsData
 * with DiscoveryPaginationData, and the nested value holds the list of DiscoveryMultiImageData.
 * Both builder() methods return AutoParcel_ builders; build the inner value first and pass it to
 * multiEventImageDetails on the outer builder.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.List;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class DiscoveryMultiEventImagesData implements Parcelable {

  public static Builder builder() {
    return new AutoParcel_DiscoveryMultiEventImagesData.Builder();
  }

  public abstract DiscoveryMultiEventImageDetailsData multiEventImageDetails();
  public abstract DiscoveryPaginationData pagination();

  @AutoParcel.Builder
  public abstract static class Builder {
    public abstract Builder multiEventImageDetails(DiscoveryMultiEventImageDetailsData multiEventImageDetails);
    public abstract Builder pagination(DiscoveryPaginationData pagination);

    public abstract DiscoveryMultiEventImagesData build();
  }

  /**
   * Static nested Parcelable value with the image list as its only property, so it can be created
   * without an outer instance.
   */
  @AutoParcel
  public abstract static class DiscoveryMultiEventImageDetailsData implements Parcelable {

    public static Builder builder() {
      return new AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData.Builder();
    }

    public abstract List<DiscoveryMultiImageData> multiEventImagesList();

    @AutoParcel.Builder
    public abstract static class Builder {
      public abstract Builder multiEventImagesList(List<DiscoveryMultiImageData> multiEventImagesList);

      public abstract DiscoveryMultiEventImageDetailsData build();
    }
  }
}
