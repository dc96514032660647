/*
 * Wraps a single nullable status code string as an immutable, parcelable value. The Builder sets
 * the code and build() wraps it; writeToParcel writes that one value and CREATOR reads it back.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_EventStatusData extends EventStatusData {

    private final String code;

    private AutoParcel_EventStatusData(String code) {
        this.code = code;
    }

    @Override
    public String code() {
        return code;
    }

    @Override
    public String toString() {
        return "EventStatusData{"
             + "code=" + code
            + "}";
    }

    /**
     * Any EventStatusData with an equal code is equal to this one, and so is one where both codes
     * are null. The comparison reads the other side through its accessor, so other subclasses
     * qualify.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventStatusData) {
            EventStatusData that = (EventStatusData) o;
            return (this.code == null) ? (that.code() == null) : this.code.equals(that.code());
        }
        return false;
    }

    /**
     * One round of the shared scheme: h becomes 1 × 1000003 = 1000003, then is XORed with the
     * code's hash, so a null code hashes to exactly 1000003.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (code == null) ? 0 : this.code.hashCode();
        return h;
    }

    /**
     * Reads the single value written by writeToParcel; a code written as null comes back as null.
     */
    private AutoParcel_EventStatusData(Parcel in) {
        this(
            (String) in.readValue(CL)
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
    }

    public static final Parcelable.Creator<AutoParcel_EventStatusData> CREATOR
        = new Parcelable.Creator<AutoParcel_EventStatusData>() {
            @Override
            public AutoParcel_EventStatusData createFromParcel(Parcel in) {
                return new AutoParcel_EventStatusData(in);
            }

            @Override
            public AutoParcel_EventStatusData[] newArray(int size) {
                return new AutoParcel_EventStatusData[size];
            }
        };

    private static final ClassLoader CL = AutoParcel_EventStatusData.class.getClassLoader();

    static final class Builder extends EventStatusData.Builder {

        private final BitSet set$ = new BitSet();

        private String code;

        Builder() {
        }

        /**
         * Copies the code from an existing instance, so build() returns an equal value.
         */
        Builder(EventStatusData source) {
            code(source.code());
        }

        @Override
        public EventStatusData.Builder code(String code) {
            this.code = code;
            return this;
        }

        /**
         * No property is required. A builder whose code was never set yields an instance with a
         * null code.
         */
        @Override
        public EventStatusData build() {
            if (set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcel_EventStatusData(
                this.code);
        }

    }

}
