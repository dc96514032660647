/*
 * Holds two int offsets, a boolean flag and an event-type string as an immutable value that can be
 * flattened into an Android Parcel and rebuilt from one. Values enter either through the nested
 * Builder, whose setters fill fields that build() hands to the private all-fields constructor, or
 * through CREATOR, which reads them back in the order writeToParcel wrote them. equals and
 * hashCode read the other object only through the HostSettingsData accessors, so any
 * HostSettingsData with the same four values compares equal. Fields never change after
 * construction.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_HostSettingsData extends HostSettingsData {

    /**
     * Android finds this field by the exact name CREATOR when unparceling, so it must stay public
     * and static; createFromParcel delegates to the Parcel constructor further down, and newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_HostSettingsData> CREATOR
            = new Parcelable.Creator<AutoParcel_HostSettingsData>() {

        @Override
        public AutoParcel_HostSettingsData createFromParcel(Parcel source) {
            return new AutoParcel_HostSettingsData(source);
        }

        @Override
        public AutoParcel_HostSettingsData[] newArray(int size) {
            return new AutoParcel_HostSettingsData[size];
        }
    };

    /**
     * All four fields are final and set once by the constructor; eventType may be null, and
     * equals, hashCode and toString each handle that case.
     */
    private final int ticketsReadyOffset;
    private final int ticketsReadyOffsetMobileOverride;
    private final boolean seriesMaster;
    private final String eventType;

    private AutoParcel_HostSettingsData(
            int ticketsReadyOffset,
            int ticketsReadyOffsetMobileOverride,
            boolean seriesMaster,
            String eventType) {
        this.ticketsReadyOffset = ticketsReadyOffset;
        this.ticketsReadyOffsetMobileOverride = ticketsReadyOffsetMobileOverride;
        this.seriesMaster = seriesMaster;
        this.eventType = eventType;
    }

    @Override
    public int ticketsReadyOffset() {
        return ticketsReadyOffset;
    }

    @Override
    public int ticketsReadyOffsetMobileOverride() {
        return ticketsReadyOffsetMobileOverride;
    }

    @Override
    public boolean seriesMaster() {
        return seriesMaster;
    }

    @Override
    public String eventType() {
        return eventType;
    }

    @Override
    public String toString() {
        // A null eventType prints as the text "null" through string concatenation rather than
        // throwing.
        return "HostSettingsData{"
                + "ticketsReadyOffset=" + ticketsReadyOffset + ", "
                + "ticketsReadyOffsetMobileOverride=" + ticketsReadyOffsetMobileOverride + ", "
                + "seriesMaster=" + seriesMaster + ", "
                + "eventType=" + eventType
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The type check is against the abstract HostSettingsData, not this class, so the
        // comparison goes through the other object's accessors; primitives are compared with ==
        // and eventType null-safely.
        if (o instanceof HostSettingsData) {
            HostSettingsData that = (HostSettingsData) o;
            return (this.ticketsReadyOffset == that.ticketsReadyOffset())
                    && (this.ticketsReadyOffsetMobileOverride == that.ticketsReadyOffsetMobileOverride())
                    && (this.seriesMaster == that.seriesMaster())
                    && ((this.eventType == null) ? (that.eventType() == null) : this.eventType.equals(that.eventType()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field, so field order matters; for
        // example with ticketsReadyOffset 5 the first two steps give 1 * 1000003 = 1000003, then
        // 1000003 ^ 5 = 1000006. int overflow in later steps wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= this.ticketsReadyOffset;
        h *= 1000003;
        h ^= this.ticketsReadyOffsetMobileOverride;
        h *= 1000003;
        // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
        h ^= this.seriesMaster ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.eventType == null) ? 0 : this.eventType.hashCode();
        return h;
    }

    /**
     * Class loader handed to every readValue call so typed values are resolved with the loader
     * that loaded this class.
     */
    private static final ClassLoader CL = AutoParcel_HostSettingsData.class.getClassLoader();

    /**
     * Reads the four values in exactly the order writeToParcel writes them; the Integer and
     * Boolean casts are unboxed into the primitive parameters, so a null read in one of those
     * slots would throw NullPointerException.
     */
    private AutoParcel_HostSettingsData(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue autoboxes each primitive and tags it with its type, which is what lets
        // readValue hand back an Integer or Boolean; any change to this order needs the same
        // change in the Parcel constructor.
        dest.writeValue(this.ticketsReadyOffset);
        dest.writeValue(this.ticketsReadyOffsetMobileOverride);
        dest.writeValue(this.seriesMaster);
        dest.writeValue(this.eventType);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Mutable builder: properties never set stay at 0, false and null, and build() copies whatever
     * is present into a new immutable instance, so one builder can produce several instances.
     */
    static final class Builder extends HostSettingsData.Builder {
        private int ticketsReadyOffset;
        private int ticketsReadyOffsetMobileOverride;
        private boolean seriesMaster;
        private String eventType;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Seeds the builder with every value of an existing instance through the setters, so a
         * caller can change a few properties and build a modified copy.
         */
        Builder(HostSettingsData source) {
            ticketsReadyOffset(source.ticketsReadyOffset());
            ticketsReadyOffsetMobileOverride(source.ticketsReadyOffsetMobileOverride());
            seriesMaster(source.seriesMaster());
            eventType(source.eventType());
        }

        /**
         * Each setter stores its value and returns the same builder so calls can be chained.
         */
        @Override
        public HostSettingsData.Builder ticketsReadyOffset(int ticketsReadyOffset) {
            this.ticketsReadyOffset = ticketsReadyOffset;
            return this;
        }

        @Override
        public HostSettingsData.Builder ticketsReadyOffsetMobileOverride(int ticketsReadyOffsetMobileOverride) {
            this.ticketsReadyOffsetMobileOverride = ticketsReadyOffsetMobileOverride;
            return this;
        }

        @Override
        public HostSettingsData.Builder seriesMaster(boolean seriesMaster) {
            this.seriesMaster = seriesMaster;
            return this;
        }

        @Override
        public HostSettingsData.Builder eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        @Override
        public HostSettingsData build() {
            if (this.set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcel_HostSettingsData(
                    this.ticketsReadyOffset,
                    this.ticketsReadyOffsetMobileOverride,
                    this.seriesMaster,
                    this.eventType);
        }
    }
}
