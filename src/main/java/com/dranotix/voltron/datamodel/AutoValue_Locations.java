/*
 * Makes the seven string values Parcelable. writeToParcel writes them one after another with
 * writeString, and CREATOR reads them back in the same order into the constructor, which passes
 * them to the superclass. Parcel strings carry no names, so both orders must stay in step:
 * swapping two writes would quietly swap, for example, latitude and longitude on the way back.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Locations extends $AutoValue_Locations {

  public static final Parcelable.Creator<AutoValue_Locations> CREATOR = new Parcelable.Creator<AutoValue_Locations>() {
    public AutoValue_Locations createFromParcel(Parcel in) {
      // Argument order matches writeToParcel: dmaId, marketId, marketName, name, description,
      // latitude, longitude.
      return new AutoValue_Locations(
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString()
      );
    }

    public AutoValue_Locations[] newArray(int size) {
      return new AutoValue_Locations[size];
    }
  };

  AutoValue_Locations(
      String dmaId,
      String marketId,
      String marketName,
      String name,
      String description,
      String latitude,
      String longitude) {
    super(dmaId, marketId, marketName, name, description, latitude, longitude);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(dmaId());
    dest.writeString(marketId());
    dest.writeString(marketName());
    dest.writeString(name());
    dest.writeString(description());
    dest.writeString(latitude());
    dest.writeString(longitude());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
