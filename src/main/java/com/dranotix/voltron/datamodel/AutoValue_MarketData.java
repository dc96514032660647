/*
 * Makes the list of Locations Parcelable. writeList writes the list, and CREATOR reads it back
 * with readArrayList, using the Locations class loader so each Parcelable element can be
 * recreated.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_MarketData extends $AutoValue_MarketData {

  public static final Parcelable.Creator<AutoValue_MarketData> CREATOR = new Parcelable.Creator<AutoValue_MarketData>() {
    public AutoValue_MarketData createFromParcel(Parcel in) {
      // The element class loader must be able to load Locations, or the list entries cannot be
      // unparcelled.
      return new AutoValue_MarketData(
          in.readArrayList(Locations.class.getClassLoader())
      );
    }

    public AutoValue_MarketData[] newArray(int size) {
      return new AutoValue_MarketData[size];
    }
  };

  AutoValue_MarketData(
      List<Locations> locations) {
    super(locations);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(locations());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
