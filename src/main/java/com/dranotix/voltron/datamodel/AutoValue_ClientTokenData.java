/*
 * Adds Android Parcelable support to a value holding a single client token string, which the
 * superclass stores and exposes through clientToken(). writeToParcel writes that one string and
 * CREATOR reads it back with readString into a new instance, so both sides must stay at exactly
 * one string in the same position.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ClientTokenData extends $AutoValue_ClientTokenData {

    AutoValue_ClientTokenData(String clientToken) {
        super(clientToken);
    }

    public static final Parcelable.Creator<AutoValue_ClientTokenData> CREATOR = new Parcelable.Creator<AutoValue_ClientTokenData>() {
        @Override
        public AutoValue_ClientTokenData createFromParcel(Parcel in) {
            return new AutoValue_ClientTokenData(in.readString());
        }

        @Override
        public AutoValue_ClientTokenData[] newArray(int size) {
            return new AutoValue_ClientTokenData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientToken());
    }
}
