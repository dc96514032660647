/*
 * Holds an immutable description of when an event ends and moves it through an Android Parcel: an
 * approximate flag, date-time and local-date strings, and a no-specific-time flag. The nested
 * Builder has no required properties, so build() yields an instance even when nothing was set,
 * with null strings and false flags. CREATOR rebuilds an instance by reading the four values in
 * the same order writeToParcel writes them.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_EventEndData extends EventEndData {

    private final boolean approximate;
    private final String dateTime;
    private final String localDate;
    private final boolean noSpecificTime;

    /**
     * Keeps the strings exactly as given, including null; nothing here parses them or checks their
     * format.
     */
    private AutoParcel_EventEndData(boolean approximate, String dateTime, String localDate, boolean noSpecificTime) {
        this.approximate = approximate;
        this.dateTime = dateTime;
        this.localDate = localDate;
        this.noSpecificTime = noSpecificTime;
    }

    @Override
    public boolean approximate() {
        return approximate;
    }

    @Override
    public String dateTime() {
        return dateTime;
    }

    @Override
    public String localDate() {
        return localDate;
    }

    @Override
    public boolean noSpecificTime() {
        return noSpecificTime;
    }

    @Override
    public String toString() {
        return "EventEndData{"
             + "approximate=" + approximate + ", "
             + "dateTime=" + dateTime + ", "
             + "localDate=" + localDate + ", "
             + "noSpecificTime=" + noSpecificTime
            + "}";
    }

    /**
     * Compares against any EventEndData through its accessors, so an instance of another subclass
     * with matching values is equal. String fields match null only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventEndData) {
            EventEndData that = (EventEndData) o;
            return (this.approximate == that.approximate())
                 && ((this.dateTime == null) ? (that.dateTime() == null) : this.dateTime.equals(that.dateTime()))
                 && ((this.localDate == null) ? (that.localDate() == null) : this.localDate.equals(that.localDate()))
                 && (this.noSpecificTime == that.noSpecificTime());
        }
        return false;
    }

    /**
     * Uses the same multiply-then-XOR scheme over the fields in declaration order. Each boolean
     * adds 1231 for true and 1237 for false, so approximate=true and approximate=false already
     * differ after the first step: 1000003 ^ 1231 versus 1000003 ^ 1237.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.approximate ? 1231 : 1237;
        h *= 1000003;
        h ^= (dateTime == null) ? 0 : this.dateTime.hashCode();
        h *= 1000003;
        h ^= (localDate == null) ? 0 : this.localDate.hashCode();
        h *= 1000003;
        h ^= this.noSpecificTime ? 1231 : 1237;
        return h;
    }

    /**
     * The read order must match writeToParcel: approximate, dateTime, localDate, noSpecificTime.
     * Both booleans were written boxed and non-null, so the Boolean casts unbox cleanly.
     */
    private AutoParcel_EventEndData(Parcel in) {
        this(
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL)
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(approximate);
        dest.writeValue(dateTime);
        dest.writeValue(localDate);
        dest.writeValue(noSpecificTime);
    }

    public static final Parcelable.Creator<AutoParcel_EventEndData> CREATOR
        = new Parcelable.Creator<AutoParcel_EventEndData>() {
            @Override
            public AutoParcel_EventEndData createFromParcel(Parcel in) {
                return new AutoParcel_EventEndData(in);
            }

            @Override
            public AutoParcel_EventEndData[] newArray(int size) {
                return new AutoParcel_EventEndData[size];
            }
        };

    /**
     * Class loader handed to each readValue call in the Parcel constructor.
     */
    private static final ClassLoader CL = AutoParcel_EventEndData.class.getClassLoader();

    static final class Builder extends EventEndData.Builder {

        private final BitSet set$ = new BitSet();

        private boolean approximate;
        private String dateTime;
        private String localDate;
        private boolean noSpecificTime;

        Builder() {
        }

        /**
         * Copies all four properties from an existing instance so a copy can be altered and
         * rebuilt.
         */
        Builder(EventEndData source) {
            approximate(source.approximate());
            dateTime(source.dateTime());
            localDate(source.localDate());
            noSpecificTime(source.noSpecificTime());
        }

        @Override
        public EventEndData.Builder approximate(boolean approximate) {
            this.approximate = approximate;
            return this;
        }

        @Override
        public EventEndData.Builder dateTime(String dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        @Override
        public EventEndData.Builder localDate(String localDate) {
            this.localDate = localDate;
            return this;
        }

        @Override
        public EventEndData.Builder noSpecificTime(boolean noSpecificTime) {
            this.noSpecificTime = noSpecificTime;
            return this;
        }

        /**
         * No property is required here, so every builder state produces an instance. Fields that
         * were never set keep the Java defaults, false and null.
         */
        @Override
        public EventEndData build() {
            if (set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcel_EventEndData(
                this.approximate,
                this.dateTime,
                this.localDate,
                this.noSpecificTime);
        }

    }

}
