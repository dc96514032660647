/*
 * Android Parcel support for attraction details whose values are held by the superclass.
 * writeToParcel flattens each accessor in a fixed order, and CREATOR reads them back in that same
 * order into the package-private constructor. The two lists go first, then the strings and two
 * booleans, and the optional flag last. The stream carries no field names, so any field that is
 * added or moved must be changed identically on both sides.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import java.util.List;

/**
 * Parcelable form of attraction details; a nullable value is written as a marker int (1 for null,
 * 0 followed by the value), booleans as 1 or 0, lists element by element.
 */
final class AutoValue_DiscoveryAttractionDetailsData extends $AutoValue_DiscoveryAttractionDetailsData {

    public static final Parcelable.Creator<AutoValue_DiscoveryAttractionDetailsData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryAttractionDetailsData>() {
        @Override
        public AutoValue_DiscoveryAttractionDetailsData createFromParcel(Parcel in) {
            // Each argument position matches one write in writeToParcel. Each ternary reads the
            // marker int first and only then the string.
            return new AutoValue_DiscoveryAttractionDetailsData(
                in.readArrayList(DiscoveryClassificationData.class.getClassLoader()),
                in.readArrayList(DiscoveryImageData.class.getClassLoader()),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                in.readInt() == 1,
                in.readInt() == 1,
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? Boolean.valueOf(in.readInt() == 1) : null)
            );
        }

        @Override
        public AutoValue_DiscoveryAttractionDetailsData[] newArray(int size) {
            return new AutoValue_DiscoveryAttractionDetailsData[size];
        }
    };

    AutoValue_DiscoveryAttractionDetailsData(
        List<DiscoveryClassificationData> classification,
        List<DiscoveryImageData> images,
        String id,
        String locale,
        String name,
        boolean test,
        boolean active,
        String type,
        String url,
        String legacyId,
        String legacyIdUS,
        String legacyIdUK,
        Boolean isDiscoverable) {
        super(
            classification,
            images,
            id,
            locale,
            name,
            test,
            active,
            type,
            url,
            legacyId,
            legacyIdUS,
            legacyIdUK,
            isDiscoverable);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with its own type tag, and readArrayList needs the element
        // class's loader to rebuild them.
        dest.writeList(classification());
        dest.writeList(images());
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        if (locale() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(locale());
        }
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        dest.writeInt(test() ? 1 : 0);
        dest.writeInt(active() ? 1 : 0);
        if (type() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(type());
        }
        if (url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(url());
        }
        if (legacyId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(legacyId());
        }
        if (legacyIdUS() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(legacyIdUS());
        }
        if (legacyIdUK() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(legacyIdUK());
        }
        // Example: null writes the single int 1, false writes 0 then 0, and true writes 0 then 1.
        if (isDiscoverable() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(isDiscoverable() ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
