/*
 * Wraps a single nested PublicSalesData as an immutable value that Android can parcel.
 * writeToParcel hands the nested object to Parcel.writeValue, and the Parcel constructor reads it
 * back with this class's loader so the nested object's class and CREATOR can be found. equals and
 * hashCode delegate to the nested object's own implementations, handling null.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_SalesData extends SalesData {

    public static final Parcelable.Creator<AutoParcel_SalesData> CREATOR
            = new Parcelable.Creator<AutoParcel_SalesData>() {

        @Override
        public AutoParcel_SalesData createFromParcel(Parcel source) {
            return new AutoParcel_SalesData(source);
        }

        @Override
        public AutoParcel_SalesData[] newArray(int size) {
            return new AutoParcel_SalesData[size];
        }
    };

    /**
     * May be null; every method below checks for that before calling into it.
     */
    private final PublicSalesData publicSalesData;

    private AutoParcel_SalesData(
            PublicSalesData publicSalesData) {
        this.publicSalesData = publicSalesData;
    }

    @Override
    public PublicSalesData publicSalesData() {
        return publicSalesData;
    }

    @Override
    public String toString() {
        return "SalesData{"
                + "publicSalesData=" + publicSalesData
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SalesData) {
            SalesData that = (SalesData) o;
            // Delegates to PublicSalesData.equals, so two wrappers are equal when their nested
            // values are equal, even if they are different instances.
            return ((this.publicSalesData == null) ? (that.publicSalesData() == null) : this.publicSalesData.equals(that.publicSalesData()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null nested value gives 1 * 1000003 ^ 0 = 1000003; otherwise the nested hash is mixed
        // in.
        h ^= (this.publicSalesData == null) ? 0 : this.publicSalesData.hashCode();
        return h;
    }

    /**
     * readValue needs this loader to load the nested object's class when reading it back.
     */
    private static final ClassLoader CL = AutoParcel_SalesData.class.getClassLoader();

    private AutoParcel_SalesData(Parcel in) {
        this(
                (PublicSalesData) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested object goes through writeValue as a Parcelable, which records its class name
        // and then its own writeToParcel output.
        dest.writeValue(this.publicSalesData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mutable builder; if publicSalesData is never set, the built instance holds null.
     */
    static final class Builder extends SalesData.Builder {
        private PublicSalesData publicSalesData;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copies the nested reference, not a deep copy, into the builder.
         */
        Builder(SalesData source) {
            publicSalesData(source.publicSalesData());
        }

        @Override
        public SalesData.Builder publicSalesData(PublicSalesData publicSalesData) {
            this.publicSalesData = publicSalesData;
            return this;
        }

        @Override
        public SalesData build() {
            if (this.set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcel_SalesData(
                    this.publicSalesData);
        }
    }
}
