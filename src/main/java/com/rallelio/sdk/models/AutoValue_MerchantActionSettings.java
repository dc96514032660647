/*
 * Makes merchant action settings Parcelable: the single boolean flag is written as a boxed value
 * and read back from the same position to rebuild the object through the superclass constructor.
 */
package com.rallelio.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_MerchantActionSettings extends $AutoValue_MerchantActionSettings {

    public static final Parcelable.Creator<AutoValue_MerchantActionSettings> CREATOR
            = new Parcelable.Creator<AutoValue_MerchantActionSettings>() {
        @Override
        public AutoValue_MerchantActionSettings createFromParcel(Parcel in) {
            return new AutoValue_MerchantActionSettings(in);
        }

        @Override
        public AutoValue_MerchantActionSettings[] newArray(int size) {
            return new AutoValue_MerchantActionSettings[size];
        }
    };
    private static final ClassLoader classLoader
            = AutoValue_MerchantActionSettings.class.getClassLoader();

    public AutoValue_MerchantActionSettings(
            boolean startUnattributedActionEnabled
    ) {
        super(startUnattributedActionEnabled
        );
    }

    @Override
    public int describeContents() {
        // Zero because the only field is a boolean, with no file descriptors to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the boxed Boolean's type, so readValue later returns a Boolean; reads
        // must follow this write order.
        dest.writeValue(startUnattributedActionEnabled());
    }

    private AutoValue_MerchantActionSettings(Parcel in) {
        // The cast and unboxing expect a non-null Boolean here; any other value throws.
        this(
                ((Boolean) in.readValue(classLoader)).booleanValue()
        );
    }

}
