/*
 * Android Parcel support for a venue source whose nullable name and id are held by the superclass.
 * writeToParcel and CREATOR agree on the order: name, then id.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of a venue source; each nullable string is a marker int, then the string only if
 * the marker is 0.
 */
final class AutoValue_DiscoveryVenueDetailsData_SourceData extends $AutoValue_DiscoveryVenueDetailsData_SourceData {

    public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_SourceData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData_SourceData>() {
        @Override
        public AutoValue_DiscoveryVenueDetailsData_SourceData createFromParcel(Parcel in) {
            // Reads name first, then id. Each ternary consumes the marker int before deciding
            // whether a string follows.
            return new AutoValue_DiscoveryVenueDetailsData_SourceData(
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null)
            );
        }

        @Override
        public AutoValue_DiscoveryVenueDetailsData_SourceData[] newArray(int size) {
            return new AutoValue_DiscoveryVenueDetailsData_SourceData[size];
        }
    };

    AutoValue_DiscoveryVenueDetailsData_SourceData(
        String name,
        String id) {
        super(
            name,
            id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a present name and a null id write 0, then the name, then 1.
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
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
