/*
 * Lets a value made of a multi-attraction image details object and pagination data travel through
 * an Android Parcel; the superclass stores the two values. writeToParcel writes details and then
 * pagination, and CREATOR reads two parcelables in that same order. The casts in CREATOR depend on
 * that order matching.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

final class AutoValue_DiscoveryMultiAttractionImagesData extends $AutoValue_DiscoveryMultiAttractionImagesData {

  public static final Parcelable.Creator<AutoValue_DiscoveryMultiAttractionImagesData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryMultiAttractionImagesData>() {

    @Override
    public AutoValue_DiscoveryMultiAttractionImagesData createFromParcel(
        Parcel in) {
      // Each readParcelable receives the class loader of the type it rebuilds. The casts assume
      // the details object comes first and the pagination object second.
      return new AutoValue_DiscoveryMultiAttractionImagesData(
          (DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData) in.readParcelable(
              DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData.class.getClassLoader()),
          (DiscoveryPaginationData) in.readParcelable(DiscoveryPaginationData.class.getClassLoader()));
    }

    @Override
    public AutoValue_DiscoveryMultiAttractionImagesData[] newArray(int size) {
      return new AutoValue_DiscoveryMultiAttractionImagesData[size];
    }
  };

  AutoValue_DiscoveryMultiAttractionImagesData(
      DiscoveryMultiAttractionImagesData.DiscoveryMultiAttractionImagesDetailsData multiAttractionImagesDetails,
      DiscoveryPaginationData pagination) {
    super(multiAttractionImagesDetails, pagination);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here must match the read order in CREATOR; both objects receive the caller's
    // flags.
    dest.writeParcelable(multiAttractionImagesDetails(), flags);
    dest.writeParcelable(pagination(), flags);
  }

}
