/*
 * Makes the single boolean successful value Parcelable. writeToParcel stores it as an int, 1 for
 * true and 0 for false, and CREATOR reads that int back. Only 1 maps to true; any other int read
 * maps to false.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_GenerateResetPasswordEmailData extends $AutoValue_GenerateResetPasswordEmailData {

  /**
   * Android uses this to rebuild instances from a Parcel; what it reads must match what
   * writeToParcel writes.
   */
  public static final Parcelable.Creator<AutoValue_GenerateResetPasswordEmailData> CREATOR = new Parcelable.Creator<AutoValue_GenerateResetPasswordEmailData>() {
    public AutoValue_GenerateResetPasswordEmailData createFromParcel(Parcel in) {
      return new AutoValue_GenerateResetPasswordEmailData(in.readInt() == 1 ? true : false);
    }

    public AutoValue_GenerateResetPasswordEmailData[] newArray(int size) {
      return new AutoValue_GenerateResetPasswordEmailData[size];
    }
  };

  AutoValue_GenerateResetPasswordEmailData(boolean successful) {
    super(successful);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(successful() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no special contents such as file descriptors.
    return 0;
  }
}
