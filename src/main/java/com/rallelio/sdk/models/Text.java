/*
 * Wraps one possibly null display string, made from an API TextDTO or passed between Android
 * components as a Parcelable whose parcel holds that string alone; equality and hashing go by the
 * string.
 */
package com.rallelio.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallelio.sdk.internal.api.models.TextDTO;

/**
 * A text to show to the user.
 */
public class Text implements Parcelable {

    private final String mText;

    public Text(String text) {
        mText = text;
    }

    /**
     * @return the {@link Text}, or {@code null} if the DTO was null
     */
    public static Text fromDTO(TextDTO dto) {
        if (dto == null) {
            return null;
        }
        return new Text(dto.mText);
    }

    public String getText() {
        return mText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Text that = (Text) o;
        // Null-safe comparison: two Texts both holding null are equal, which matches hashCode
        // giving 0 for null.
        return mText != null ? mText.equals(that.mText) : that.mText == null;
    }

    @Override
    public int hashCode() {
        return mText != null ? mText.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Text{mText='" + mText + "'}";
    }

    public static final Creator<Text> CREATOR = new Creator<Text>() {
        @Override
        public Text createFromParcel(Parcel in) {
            // Reads back the one string writeToParcel wrote; Parcel keeps a written null as null,
            // so null text survives the round trip.
            return new Text(in.readString());
        }

        @Override
        public Text[] newArray(int size) {
            return new Text[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
    }
}
