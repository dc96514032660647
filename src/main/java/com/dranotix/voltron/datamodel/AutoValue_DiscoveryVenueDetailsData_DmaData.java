/*
 * Puts a record holding one nullable id string into a Parcel. writeToParcel emits 1 for null, or 0
 * followed by the string, and CREATOR reverses that to rebuild the object through the superclass
 * constructor.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoveryVenueDetailsData_DmaData extends $AutoValue_DiscoveryVenueDetailsData_DmaData {

    public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_DmaData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_DmaData>() {
        @Override
        public AutoValue_DiscoveryVenueDetailsData_DmaData createFromParcel(Parcel in) {
            // For id "x" the parcel holds 0 then "x", and for a null id only 1, so the constructor
            // receives null.
            return new AutoValue_DiscoveryVenueDetailsData_DmaData(
                (in.readInt() == 0 ? in.readString() : null)
            );
        }

        @Override
        public AutoValue_DiscoveryVenueDetailsData_DmaData[] newArray(int size) {
            return new AutoValue_DiscoveryVenueDetailsData_DmaData[size];
        }
    };

    AutoValue_DiscoveryVenueDetailsData_DmaData(
        String id) {
        super(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
