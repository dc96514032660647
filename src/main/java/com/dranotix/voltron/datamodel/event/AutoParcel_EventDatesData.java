/*
 * Holds an immutable set of event date details (access, start, end, status, a timezone string and
 * a multi-day flag) and lets it cross component boundaries as an Android Parcelable. Instances
 * come from two places. One is the nested Builder, whose build() refuses to run until
 * spanMultipleDays has been set. The other is CREATOR, which rebuilds an instance from a Parcel by
 * reading values in the same order writeToParcel wrote them. Every object field may be null, and
 * equals and hashCode treat two nulls as equal and a null as hashing to 0.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_EventDatesData extends EventDatesData {

    private final AccessData access;
    private final EventEndData eventEndData;
    private final EventStartData eventStartData;
    private final String timezone;
    private final EventStatusData eventStatusData;
    private final boolean spanMultipleDays;

    /**
     * Stores the references exactly as given, with no null checks. Only the Builder and the Parcel
     * constructor call it.
     */
    private AutoParcel_EventDatesData(AccessData access, EventEndData eventEndData, EventStartData eventStartData, String timezone, EventStatusData eventStatusData, boolean spanMultipleDays) {
        this.access = access;
        this.eventEndData = eventEndData;
        this.eventStartData = eventStartData;
        this.timezone = timezone;
        this.eventStatusData = eventStatusData;
        this.spanMultipleDays = spanMultipleDays;
    }

    @Override
    public AccessData access() {
        return access;
    }

    @Override
    public EventEndData eventEndData() {
        return eventEndData;
    }

    @Override
    public EventStartData eventStartData() {
        return eventStartData;
    }

    @Override
    public String timezone() {
        return timezone;
    }

    @Override
    public EventStatusData eventStatusData() {
        return eventStatusData;
    }

    @Override
    public boolean spanMultipleDays() {
        return spanMultipleDays;
    }

    @Override
    public String toString() {
        return "EventDatesData{"
             + "access=" + access + ", "
             + "eventEndData=" + eventEndData + ", "
             + "eventStartData=" + eventStartData + ", "
             + "timezone=" + timezone + ", "
             + "eventStatusData=" + eventStatusData + ", "
             + "spanMultipleDays=" + spanMultipleDays
            + "}";
    }

    /**
     * Accepts any EventDatesData, not only this class, and reads the other side through its
     * accessors, so a different subclass holding the same values compares equal. Each object field
     * is null-safe: a null matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventDatesData) {
            EventDatesData that = (EventDatesData) o;
            return ((this.access == null) ? (that.access() == null) : this.access.equals(that.access()))
                 && ((this.eventEndData == null) ? (that.eventEndData() == null) : this.eventEndData.equals(that.eventEndData()))
                 && ((this.eventStartData == null) ? (that.eventStartData() == null) : this.eventStartData.equals(that.eventStartData()))
                 && ((this.timezone == null) ? (that.timezone() == null) : this.timezone.equals(that.timezone()))
                 && ((this.eventStatusData == null) ? (that.eventStatusData() == null) : this.eventStatusData.equals(that.eventStatusData()))
                 && (this.spanMultipleDays == that.spanMultipleDays());
        }
        return false;
    }

    /**
     * Mixes the fields in declaration order: multiply the running value by 1000003, then XOR in
     * the next field's hash. With every object field null and spanMultipleDays false, h goes from
     * 1 to 1000003. It is then multiplied five more times with XOR 0 in between, and finally XORed
     * with 1237, the constant Boolean.hashCode uses for false. Reordering the fields changes the
     * result.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (access == null) ? 0 : this.access.hashCode();
        h *= 1000003;
        h ^= (eventEndData == null) ? 0 : this.eventEndData.hashCode();
        h *= 1000003;
        h ^= (eventStartData == null) ? 0 : this.eventStartData.hashCode();
        h *= 1000003;
        h ^= (timezone == null) ? 0 : this.timezone.hashCode();
        h *= 1000003;
        h ^= (eventStatusData == null) ? 0 : this.eventStatusData.hashCode();
        h *= 1000003;
        h ^= this.spanMultipleDays ? 1231 : 1237;
        return h;
    }

    /**
     * Reads six values in exactly the order writeToParcel writes them, so reordering either side
     * shifts every field. The Boolean cast is unboxed into the boolean parameter, which works
     * because writeToParcel writes spanMultipleDays as a boxed non-null value.
     */
    private AutoParcel_EventDatesData(Parcel in) {
        this(
            (AccessData) in.readValue(CL),
            (EventEndData) in.readValue(CL),
            (EventStartData) in.readValue(CL),
            (String) in.readValue(CL),
            (EventStatusData) in.readValue(CL),
            (Boolean) in.readValue(CL)
        );
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Nested data objects go through Parcel.writeValue, which
     * dispatches on each value's runtime type and throws for types it cannot write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(access);
        dest.writeValue(eventEndData);
        dest.writeValue(eventStartData);
        dest.writeValue(timezone);
        dest.writeValue(eventStatusData);
        dest.writeValue(spanMultipleDays);
    }

    public static final Parcelable.Creator<AutoParcel_EventDatesData> CREATOR
        = new Parcelable.Creator<AutoParcel_EventDatesData>() {
            @Override
            public AutoParcel_EventDatesData createFromParcel(Parcel in) {
                return new AutoParcel_EventDatesData(in);
            }

            @Override
            public AutoParcel_EventDatesData[] newArray(int size) {
                return new AutoParcel_EventDatesData[size];
            }
        };

    /**
     * Class loader passed to every readValue call so nested values resolve against this app's
     * classes. It is declared after CREATOR but is read only inside createFromParcel, which runs
     * after class initialization has finished.
     */
    private static final ClassLoader CL = AutoParcel_EventDatesData.class.getClassLoader();

    static final class Builder extends EventDatesData.Builder {

        /**
         * Bit 0 records whether spanMultipleDays has been given. The other properties are optional
         * and are not tracked.
         */
        private final BitSet set$ = new BitSet();

        private AccessData access;
        private EventEndData eventEndData;
        private EventStartData eventStartData;
        private String timezone;
        private EventStatusData eventStatusData;
        private boolean spanMultipleDays;

        Builder() {
        }

        /**
         * Copies every property from an existing instance through the setters, so bit 0 gets set
         * and build() succeeds without further calls.
         */
        Builder(EventDatesData source) {
            access(source.access());
            eventEndData(source.eventEndData());
            eventStartData(source.eventStartData());
            timezone(source.timezone());
            eventStatusData(source.eventStatusData());
            spanMultipleDays(source.spanMultipleDays());
        }

        @Override
        public EventDatesData.Builder access(AccessData access) {
            this.access = access;
            return this;
        }

        @Override
        public EventDatesData.Builder eventEndData(EventEndData eventEndData) {
            this.eventEndData = eventEndData;
            return this;
        }

        @Override
        public EventDatesData.Builder eventStartData(EventStartData eventStartData) {
            this.eventStartData = eventStartData;
            return this;
        }

        @Override
        public EventDatesData.Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        @Override
        public EventDatesData.Builder eventStatusData(EventStatusData eventStatusData) {
            this.eventStatusData = eventStatusData;
            return this;
        }

        /**
         * Besides storing the value, marks the one required property as present. Passing false
         * still counts as set.
         */
        @Override
        public EventDatesData.Builder spanMultipleDays(boolean spanMultipleDays) {
            this.spanMultipleDays = spanMultipleDays;
            set$.set(0);
            return this;
        }

        /**
         * Example: a builder that had timezone(...) set but never spanMultipleDays finds
         * cardinality 0. It collects " spanMultipleDays" and throws IllegalStateException with the
         * message "Missing required properties: spanMultipleDays". Once bit 0 is set, the other
         * fields are passed through whether null or not.
         */
        @Override
        public EventDatesData build() {
            if (set$.cardinality() < 1) {
                String[] propertyNames = {
                    "spanMultipleDays",
                };
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 1; i++) {
                    if (!set$.get(i)){
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcel_EventDatesData(
                this.access,
                this.eventEndData,
                this.eventStartData,
                this.timezone,
                this.eventStatusData,
                this.spanMultipleDays);
        }

    }

}
