/*
 * Final TypeData class that adds Android Parcel support on top of $AutoValue_TypeData. It writes
 * id and name as strings and reads them back in that order through CREATOR.
 */
package com.dranotix.voltron.datamodel.classification;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TypeData extends $AutoValue_TypeData {

  public static final Parcelable.Creator<AutoValue_TypeData> CREATOR =
      new Parcelable.Creator<AutoValue_TypeData>() {

          @Override
          public AutoValue_TypeData createFromParcel(Parcel in) {
            // Reads id, then name, in the order writeToParcel writes them. A null string read back
            // makes the superclass constructor throw.
            return new AutoValue_TypeData(
                in.readString(),
                in.readString());
          }

          @Override
          public AutoValue_TypeData[] newArray(int size) {
            return new AutoValue_TypeData[size];
          }
      };

  AutoValue_TypeData(
      String id,
      String name) {
    super(
        id,
        name);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeString(name());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
