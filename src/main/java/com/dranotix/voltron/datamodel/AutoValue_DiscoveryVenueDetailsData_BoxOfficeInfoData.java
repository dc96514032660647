/*
 * Puts four nullable box-office strings into a Parcel, each preceded by an int flag: 1 for null,
 * or 0 followed by the string. CREATOR reads them back in the same order writeToParcel writes them
 * (hours, phone number, payment details, will-call details) and passes them to the superclass
 * constructor. All four are strings, so swapping two reads would raise no error and would silently
 * put one text in the other's place.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData extends $AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData {

    public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData>() {
        @Override
        public AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData createFromParcel(Parcel in) {
            // Each argument reads its flag first and calls readString only when the flag is 0, so
            // a null value leaves no string in the parcel to skip.
            return new AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData(
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null)
            );
        }

        @Override
        public AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData[] newArray(int size) {
            return new AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData[size];
        }
    };

    AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData(
        String boxOfficeHours,
        String boxOfficePhoneNumber,
        String boxOfficePaymentDetails,
        String boxOfficeWillCallDetails) {
        super(
            boxOfficeHours,
            boxOfficePhoneNumber,
            boxOfficePaymentDetails,
            boxOfficeWillCallDetails);
    }

    /**
     * The order of the four writes must stay identical to the read order in createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (boxOfficeHours() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(boxOfficeHours());
        }
        if (boxOfficePhoneNumber() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(boxOfficePhoneNumber());
        }
        if (boxOfficePaymentDetails() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(boxOfficePaymentDetails());
        }
        if (boxOfficeWillCallDetails() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(boxOfficeWillCallDetails());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
