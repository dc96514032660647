/*
 * Holds an immutable description of when an event starts and carries it through an Android Parcel.
 * It has three strings (date-time, local date, local time) and four flags: date to be determined,
 * date to be announced, time to be announced, and no specific time. The nested Builder has no
 * required property, so any combination of setter calls builds. Parceling writes seven values and
 * CREATOR reads them back in the identical order; equals and hashCode cover the same seven fields.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_EventStartData extends EventStartData {

    private final String dateTime;
    private final String localDate;
    private final String localTime;
    private final boolean dateTBD;
    private final boolean dateTBA;
    private final boolean timeTBA;
    private final boolean noSpecificTime;

    /**
     * Takes the fields as given. The strings are stored without parsing, and nothing ties the
     * flags to each other or to the strings, so dateTBD may be true while dateTime is also set.
     */
    private AutoParcel_EventStartData(String dateTime, String localDate, String localTime, boolean dateTBD, boolean dateTBA, boolean timeTBA, boolean noSpecificTime) {
        this.dateTime = dateTime;
        this.localDate = localDate;
        this.localTime = localTime;
        this.dateTBD = dateTBD;
        this.dateTBA = dateTBA;
        this.timeTBA = timeTBA;
        this.noSpecificTime = noSpecificTime;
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
    public String localTime() {
        return localTime;
    }

    @Override
    public boolean dateTBD() {
        return dateTBD;
    }

    @Override
    public boolean dateTBA() {
        return dateTBA;
    }

    @Override
    public boolean timeTBA() {
        return timeTBA;
    }

    @Override
    public boolean noSpecificTime() {
        return noSpecificTime;
    }

    /**
     * Prints every field in declaration order, with null strings shown as "null".
     */
    @Override
    public String toString() {
        return "EventStartData{"
             + "dateTime=" + dateTime + ", "
             + "localDate=" + localDate + ", "
             + "localTime=" + localTime + ", "
             + "dateTBD=" + dateTBD + ", "
             + "dateTBA=" + dateTBA + ", "
             + "timeTBA=" + timeTBA + ", "
             + "noSpecificTime=" + noSpecificTime
            + "}";
    }

    /**
     * Works with any EventStartData through its accessors. All seven fields must match, and a null
     * string matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventStartData) {
            EventStartData that = (EventStartData) o;
            return ((this.dateTime == null) ? (that.dateTime() == null) : this.dateTime.equals(that.dateTime()))
                 && ((this.localDate == null) ? (that.localDate() == null) : this.localDate.equals(that.localDate()))
                 && ((this.localTime == null) ? (that.localTime() == null) : this.localTime.equals(that.localTime()))
                 && (this.dateTBD == that.dateTBD())
                 && (this.dateTBA == that.dateTBA())
                 && (this.timeTBA == that.timeTBA())
                 && (this.noSpecificTime == that.noSpecificTime());
        }
        return false;
    }

    /**
     * Seven rounds of multiply by 1000003 then XOR. Each of the four flags contributes 1231 or
     * 1237 in its own round. So dateTBD=true with dateTBA=false and the reverse pairing feed the
     * constants into different rounds and need not collide.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (dateTime == null) ? 0 : this.dateTime.hashCode();
        h *= 1000003;
        h ^= (localDate == null) ? 0 : this.localDate.hashCode();
        h *= 1000003;
        h ^= (localTime == null) ? 0 : this.localTime.hashCode();
        h *= 1000003;
        h ^= this.dateTBD ? 1231 : 1237;
        h *= 1000003;
        h ^= this.dateTBA ? 1231 : 1237;
        h *= 1000003;
        h ^= this.timeTBA ? 1231 : 1237;
        h *= 1000003;
        h ^= this.noSpecificTime ? 1231 : 1237;
        return h;
    }

    /**
     * Reads three strings and then four booleans, mirroring writeToParcel. Adding a field means
     * changing both methods together; otherwise a String lands where a Boolean cast is expected
     * and throws ClassCastException.
     */
    private AutoParcel_EventStartData(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL)
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. writeValue records each value's type along with it, so
     * readValue can restore null strings as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(dateTime);
        dest.writeValue(localDate);
        dest.writeValue(localTime);
        dest.writeValue(dateTBD);
        dest.writeValue(dateTBA);
        dest.writeValue(timeTBA);
        dest.writeValue(noSpecificTime);
    }

    public static final Parcelable.Creator<AutoParcel_EventStartData> CREATOR
        = new Parcelable.Creator<AutoParcel_EventStartData>() {
            @Override
            public AutoParcel_EventStartData createFromParcel(Parcel in) {
                return new AutoParcel_EventStartData(in);
            }

            @Override
            public AutoParcel_EventStartData[] newArray(int size) {
                return new AutoParcel_EventStartData[size];
            }
        };

    /**
     * Class loader handed to each readValue call in the Parcel constructor.
     */
    private static final ClassLoader CL = AutoParcel_EventStartData.class.getClassLoader();

    static final class Builder extends EventStartData.Builder {

        private final BitSet set$ = new BitSet();

        private String dateTime;
        private String localDate;
        private String localTime;
        private boolean dateTBD;
        private boolean dateTBA;
        private boolean timeTBA;
        private boolean noSpecificTime;

        Builder() {
        }

        /**
         * Copies all seven properties from an existing instance, giving a mutable starting point
         * for a modified copy.
         */
        Builder(EventStartData source) {
            dateTime(source.dateTime());
            localDate(source.localDate());
            localTime(source.localTime());
            dateTBD(source.dateTBD());
            dateTBA(source.dateTBA());
            timeTBA(source.timeTBA());
            noSpecificTime(source.noSpecificTime());
        }

        @Override
        public EventStartData.Builder dateTime(String dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        @Override
        public EventStartData.Builder localDate(String localDate) {
            this.localDate = localDate;
            return this;
        }

        @Override
        public EventStartData.Builder localTime(String localTime) {
            this.localTime = localTime;
            return this;
        }

        @Override
        public EventStartData.Builder dateTBD(boolean dateTBD) {
            this.dateTBD = dateTBD;
            return this;
        }

        @Override
        public EventStartData.Builder dateTBA(boolean dateTBA) {
            this.dateTBA = dateTBA;
            return this;
        }

        @Override
        public EventStartData.Builder timeTBA(boolean timeTBA) {
            this.timeTBA = timeTBA;
            return this;
        }

        @Override
        public EventStartData.Builder noSpecificTime(boolean noSpecificTime) {
            this.noSpecificTime = noSpecificTime;
            return this;
        }

        /**
         * With no required properties, build() returns an instance from any builder state. Flags
         * never set stay false and strings stay null.
         */
        @Override
        public EventStartData build() {
            if (set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcel_EventStartData(
                this.dateTime,
                this.localDate,
                this.localTime,
                this.dateTBD,
                this.dateTBA,
                this.timeTBA,
                this.noSpecificTime);
        }

    }

}
