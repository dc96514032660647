/*
 * Puts two nullable rule strings into a Parcel, general rule first and child rule second, each
 * preceded by an int flag of 1 for null or 0 for a following string. CREATOR reads them in the
 * same order and passes them to the superclass constructor.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoveryVenueDetailsData_GeneralInfoData extends $AutoValue_DiscoveryVenueDetailsData_GeneralInfoData {

    public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_GeneralInfoData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_GeneralInfoData>() {
        @Override
        public AutoValue_DiscoveryVenueDetailsData_GeneralInfoData createFromParcel(Parcel in) {
            // Both values are strings, so reading childRule before generalRule would raise no
            // error and would only swap the texts. The read order must mirror writeToParcel.
            return new AutoValue_DiscoveryVenueDetailsData_GeneralInfoData(
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null)
            );
        }

        @Override
        public AutoValue_DiscoveryVenueDetailsData_GeneralInfoData[] newArray(int size) {
            return new AutoValue_DiscoveryVenueDetailsData_GeneralInfoData[size];
        }
    };

    AutoValue_DiscoveryVenueDetailsData_GeneralInfoData(
        String generalRule,
        String childRule) {
        super(
            generalRule,
            childRule);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null generalRule writes just 1, which the reader takes as "no string follows".
        if (generalRule() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(generalRule());
        }
        if (childRule() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(childRule());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
