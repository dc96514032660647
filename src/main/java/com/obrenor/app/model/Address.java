/*
 * Carries an address both as a Java-serializable object and as an Android Parcelable.
 * writeToParcel writes the id from AbstractEntity and then the five fields. CREATOR hands the
 * parcel to the private constructor, which reads them back in the same order.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A postal address of a customer or a payment method.
 */
public class Address extends AbstractEntity implements Serializable, Parcelable {

    /**
     * Android looks up this static field by name to rebuild Address objects from a Parcel;
     * newArray builds typed arrays.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    private String streetLine1;
    private String streetLine2;
    private String city;
    private String postCode;
    private int countryId;

    public Address() {
        super();
    }

    /** Fields are read in the order writeToParcel writes them. */
    private Address(Parcel in) {
        // id is the AbstractEntity field, set directly here and written through getId.
        id = in.readString();
        streetLine1 = in.readString();
        streetLine2 = in.readString();
        city = in.readString();
        postCode = in.readString();
        // Each read must mirror a write in writeToParcel: swapping one pair shifts every field
        // after it.
        countryId = in.readInt();
    }

    public String getStreetLine1() {
        return streetLine1;
    }

    public String getStreetLine2() {
        return streetLine2;
    }

    public String getCity() {
        return city;
    }

    public String getPostCode() {
        return postCode;
    }

    public int getCountryId() {
        return countryId;
    }

    @Override
    public Address copy() {
        return (Address) super.copy();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getId());
        out.writeString(streetLine1);
        out.writeString(streetLine2);
        out.writeString(city);
        out.writeString(postCode);
        out.writeInt(countryId);
    }
}
