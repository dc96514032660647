/*
 * Parcelable form of an artist record holding only a name, which goes to the superclass
 * constructor; writeToParcel writes it with writeString, and CREATOR reads it back with
 * readString.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ArtistData extends $AutoValue_ArtistData {

    public static final Parcelable.Creator<AutoValue_ArtistData> CREATOR
            = new Parcelable.Creator<AutoValue_ArtistData>() {
        @Override
        public AutoValue_ArtistData createFromParcel(Parcel in) {
            return new AutoValue_ArtistData(in.readString());
        }

        @Override
        public AutoValue_ArtistData[] newArray(int size) {
            return new AutoValue_ArtistData[size];
        }
    };

    AutoValue_ArtistData(String name) {
        super(name);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one string is written, so no class loader is needed, and writeString carries null
        // through to readString.
        dest.writeString(name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
