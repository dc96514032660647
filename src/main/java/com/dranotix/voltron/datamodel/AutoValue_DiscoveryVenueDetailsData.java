/*
 * Writes a venue record of 31 values into an Android Parcel and rebuilds it from one, handing
 * every value to the superclass constructor. writeToParcel and CREATOR.createFromParcel are a
 * strict pair: each value is written and read at the same position, so the argument order in the
 * constructor call must match the order of writes exactly. Nullable strings, the Double and the
 * Boolean each carry a leading int flag. Primitive booleans are stored as 1 or 0, nested objects
 * go through writeParcelable, and lists go through writeList.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryPlaceData;

import java.util.List;

final class AutoValue_DiscoveryVenueDetailsData extends $AutoValue_DiscoveryVenueDetailsData {

    /**
     * Android's Parcel looks up this public static CREATOR field to re-create instances of this
     * class from parcelled data.
     */
    public static final Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenueDetailsData>() {
        @Override
        public AutoValue_DiscoveryVenueDetailsData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each read consumes the parcel in exactly
            // the order writeToParcel produced it. For id "a" the parcel holds 0 then "a", and
            // readInt() == 0 triggers readString(). For a null id it holds only 1, and the string
            // read is skipped. Moving or dropping one argument would shift every later read onto
            // the wrong value.
            return new AutoValue_DiscoveryVenueDetailsData(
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
                (DiscoveryVenueDetailsData.SourceData) in.readParcelable(DiscoveryVenueDetailsData.SourceData.class.getClassLoader()),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? Double.valueOf(in.readDouble()) : null),
                (in.readInt() == 0 ? in.readString() : null),
                (DiscoveryPlaceData.AddressData) in.readParcelable(DiscoveryPlaceData.AddressData.class.getClassLoader()),
                in.readArrayList(DiscoveryVenueDetailsData.DmaData.class.getClassLoader()),
                in.readArrayList(DiscoveryVenueDetailsData.MarketData.class.getClassLoader()),
                (DiscoveryVenueDetailsData.GeneralInfoData) in.readParcelable(DiscoveryVenueDetailsData.GeneralInfoData.class.getClassLoader()),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? in.readString() : null),
                (in.readInt() == 0 ? Boolean.valueOf(in.readInt() == 1) : null),
                (in.readInt() == 0 ? in.readString() : null),
                in.readArrayList(DiscoveryImageData.class.getClassLoader()),
                (DiscoveryVenueDetailsData.BoxOfficeInfoData) in.readParcelable(DiscoveryVenueDetailsData.BoxOfficeInfoData.class.getClassLoader())
            );
        }

        // Lets the Parcel framework allocate a typed array of the requested size; its entries
        // start as null.
        @Override
        public AutoValue_DiscoveryVenueDetailsData[] newArray(int size) {
            return new AutoValue_DiscoveryVenueDetailsData[size];
        }
    };

    /**
     * Package-private; it takes the values in the same order the parcel stores them and passes
     * them unchanged to the superclass.
     */
    AutoValue_DiscoveryVenueDetailsData(
        String id,
        String locale,
        String name,
        boolean test,
        boolean active,
        String type,
        String url,
        String postalCode,
        String parkingDetail,
        String timezone,
        DiscoveryVenueDetailsData.SourceData source,
        String cityName,
        String stateName,
        String stateCode,
        String countryName,
        String countryCode,
        String longitude,
        String latitude,
        Double distance,
        String distanceUnit,
        DiscoveryPlaceData.AddressData address,
        List<DiscoveryVenueDetailsData.DmaData> dmas,
        List<DiscoveryVenueDetailsData.MarketData> markets,
        DiscoveryVenueDetailsData.GeneralInfoData generalInfo,
        String legacyId,
        String legacyIdUS,
        String legacyIdUK,
        Boolean isDiscoverable,
        String accessibleSeatingDetail,
        List<DiscoveryImageData> imageList,
        DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo) {
        super(
            id,
            locale,
            name,
            test,
            active,
            type,
            url,
            postalCode,
            parkingDetail,
            timezone,
            source,
            cityName,
            stateName,
            stateCode,
            countryName,
            countryCode,
            longitude,
            latitude,
            distance,
            distanceUnit,
            address,
            dmas,
            markets,
            generalInfo,
            legacyId,
            legacyIdUS,
            legacyIdUK,
            isDiscoverable,
            accessibleSeatingDetail,
            imageList,
            boxOfficeInfo);
    }

    /**
     * Writes the 31 values in the order createFromParcel reads them. A new field needs a write
     * here and a read at the matching position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 1 marks a null string and has no payload. Flag 0 is followed by the string, so null
        // survives the round trip as null.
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
        // Primitive booleans need no null flag: true is written as 1 and false as 0, and the read
        // side compares with 1.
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
        if (postalCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(postalCode());
        }
        if (parkingDetail() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(parkingDetail());
        }
        if (timezone() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(timezone());
        }
        // writeParcelable records a null source on its own, so no flag is written here; the flags
        // argument is passed on to the nested object.
        dest.writeParcelable(source(), flags);
        if (cityName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(cityName());
        }
        if (stateName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(stateName());
        }
        if (stateCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(stateCode());
        }
        if (countryName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(countryName());
        }
        if (countryCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(countryCode());
        }
        if (longitude() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(longitude());
        }
        if (latitude() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(latitude());
        }
        // The Double is unboxed only after the null check, because writeDouble(distance()) on null
        // would throw NullPointerException. On read it is boxed again with Double.valueOf.
        if (distance() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeDouble(distance());
        }
        if (distanceUnit() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(distanceUnit());
        }
        dest.writeParcelable(address(), flags);
        // writeList accepts a null list and writes each element as a value. readArrayList returns
        // these as ArrayList, or null for a null list.
        dest.writeList(dmas());
        dest.writeList(markets());
        dest.writeParcelable(generalInfo(), flags);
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
        // The nullable Boolean takes two ints: the null flag, then 1 or 0 for its value. FALSE
        // writes 0, 0 and TRUE writes 0, 1, while null writes a single 1.
        if (isDiscoverable() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(isDiscoverable() ? 1 : 0);
        }
        if (accessibleSeatingDetail() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(accessibleSeatingDetail());
        }
        dest.writeList(imageList());
        dest.writeParcelable(boxOfficeInfo(), flags);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
