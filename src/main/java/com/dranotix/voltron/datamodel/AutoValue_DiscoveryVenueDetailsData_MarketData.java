/*
 * Puts a record holding a single nullable id into a Parcel, using a flag int before the value.
 * CREATOR rebuilds the object from the same layout and calls the superclass constructor.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoveryVenueDetailsData_MarketData extends $AutoValue_DiscoveryVenueDetailsData_MarketData {

    public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_MarketData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_MarketData>() {
        @Override
        public AutoValue_DiscoveryVenueDetailsData_MarketData createFromParcel(Parcel in) {
            // A flag of 0 means a string follows and is read. Any other flag, such as the 1
            // written for null, yields a null id.
            return new AutoValue_DiscoveryVenueDetailsData_MarketData(
                (in.readInt() == 0 ? in.readString() : null)
            );
        }

        @Override
        public AutoValue_DiscoveryVenueDetailsData_MarketData[] newArray(int size) {
            return new AutoValue_DiscoveryVenueDetailsData_MarketData[size];
        }
    };

    AutoValue_DiscoveryVenueDetailsData_MarketData(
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
