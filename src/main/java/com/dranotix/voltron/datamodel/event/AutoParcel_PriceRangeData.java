/*
 * Holds two strings and two doubles, min and max, as an immutable value that Android can parcel.
 * The nested Builder collects values and build() passes them to the private constructor; CREATOR
 * rebuilds an instance by reading the values back in the order writeToParcel wrote them. equals
 * and hashCode compare and hash the doubles by their bit patterns rather than with ==.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_PriceRangeData extends PriceRangeData {

    /**
     * Must stay public, static and named CREATOR so Android can find it; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcel_PriceRangeData> CREATOR
            = new Parcelable.Creator<AutoParcel_PriceRangeData>() {

        @Override
        public AutoParcel_PriceRangeData createFromParcel(Parcel source) {
            return new AutoParcel_PriceRangeData(source);
        }

        @Override
        public AutoParcel_PriceRangeData[] newArray(int size) {
            return new AutoParcel_PriceRangeData[size];
        }
    };

    private final String type;
    private final String currency;
    private final double min;
    private final double max;

    private AutoParcel_PriceRangeData(
            String type,
            String currency,
            double min,
            double max) {
        this.type = type;
        this.currency = currency;
        this.min = min;
        this.max = max;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String currency() {
        return currency;
    }

    @Override
    public double min() {
        return min;
    }

    @Override
    public double max() {
        return max;
    }

    @Override
    public String toString() {
        return "PriceRangeData{"
                + "type=" + type + ", "
                + "currency=" + currency + ", "
                + "min=" + min + ", "
                + "max=" + max
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PriceRangeData) {
            PriceRangeData that = (PriceRangeData) o;
            // doubleToLongBits makes NaN equal to NaN and tells 0.0 apart from -0.0, unlike ==,
            // which keeps equals consistent with hashCode.
            return ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                    && ((this.currency == null) ? (that.currency() == null) : this.currency.equals(that.currency()))
                    && (Double.doubleToLongBits(this.min) == Double.doubleToLongBits(that.min()))
                    && (Double.doubleToLongBits(this.max) == Double.doubleToLongBits(that.max()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (this.currency == null) ? 0 : this.currency.hashCode();
        h *= 1000003;
        // Folds the 64-bit pattern to 32 bits the way Double.hashCode does; the compound ^= on an
        // int narrows the long result to its low 32 bits, so the (int) cast on return changes
        // nothing.
        h ^= (Double.doubleToLongBits(this.min) >>> 32) ^ Double.doubleToLongBits(this.min);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(this.max) >>> 32) ^ Double.doubleToLongBits(this.max);
        return (int) h;
    }

    private static final ClassLoader CL = AutoParcel_PriceRangeData.class.getClassLoader();

    /**
     * Reads in write order; the Double casts are unboxed into double parameters, so a null in
     * either of the last two slots would throw NullPointerException.
     */
    private AutoParcel_PriceRangeData(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Double) in.readValue(CL),
                (Double) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue autoboxes min and max to Double and tags them, so readValue returns Double
        // objects that the constructor casts back.
        dest.writeValue(this.type);
        dest.writeValue(this.currency);
        dest.writeValue(this.min);
        dest.writeValue(this.max);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors or other special objects are in the parcel.
        return 0;
    }

    /**
     * Unset strings stay null and unset min and max stay 0.0; build() passes the values through
     * unchanged, with no check that min is at most max.
     */
    static final class Builder extends PriceRangeData.Builder {
        private String type;
        private String currency;
        private double min;
        private double max;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copies every value of an existing instance into a fresh builder so a modified copy can
         * be built.
         */
        Builder(PriceRangeData source) {
            type(source.type());
            currency(source.currency());
            min(source.min());
            max(source.max());
        }

        @Override
        public PriceRangeData.Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public PriceRangeData.Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        @Override
        public PriceRangeData.Builder min(double min) {
            this.min = min;
            return this;
        }

        @Override
        public PriceRangeData.Builder max(double max) {
            this.max = max;
            return this;
        }

        @Override
        public PriceRangeData build() {
            if (this.set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcel_PriceRangeData(
                    this.type,
                    this.currency,
                    this.min,
                    this.max);
        }
    }
}
