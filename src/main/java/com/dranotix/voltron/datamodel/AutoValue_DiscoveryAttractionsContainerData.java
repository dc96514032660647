/*
 * Lets a container of attraction details plus pagination data travel through an Android Parcel,
 * with the superclass holding both values. writeToParcel writes the attractions list first and the
 * pagination object second, and CREATOR reads them back in that same order. Changing the order on
 * one side without the other would break reading.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.List;

final class AutoValue_DiscoveryAttractionsContainerData extends $AutoValue_DiscoveryAttractionsContainerData {

  public static final Parcelable.Creator<AutoValue_DiscoveryAttractionsContainerData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryAttractionsContainerData>() {

    @Override
    public AutoValue_DiscoveryAttractionsContainerData createFromParcel(
        Parcel in) {
      // readArrayList rebuilds the list elements using DiscoveryAttractionDetailsData's class
      // loader, and its untyped result is passed on as the attractions list.
      return new AutoValue_DiscoveryAttractionsContainerData(
          in.readArrayList(DiscoveryAttractionDetailsData.class.getClassLoader()),
          (DiscoveryPaginationData) in.readParcelable(DiscoveryPaginationData.class.getClassLoader()));
    }

    @Override
    public AutoValue_DiscoveryAttractionsContainerData[] newArray(int size) {
      return new AutoValue_DiscoveryAttractionsContainerData[size];
    }
  };

  AutoValue_DiscoveryAttractionsContainerData(
      List<DiscoveryAttractionDetailsData> attractions,
      DiscoveryPaginationData pagination) {
    super(attractions, pagination);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(attractions());
    // The pagination object is written with the caller's flags, as Parcelable.writeToParcel
    // requires.
    dest.writeParcelable(pagination(), flags);
  }

}
