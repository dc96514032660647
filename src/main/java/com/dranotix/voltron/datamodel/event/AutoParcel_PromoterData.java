/*
 * Holds three strings, id, name and description, as an immutable value that Android can parcel.
 * writeToParcel writes them in that order and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order. The nested Builder gathers values and build() creates the
 * instance; equals and hashCode treat two nulls in the same field as equal and hash a null as 0.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_PromoterData extends PromoterData {

    /**
     * Android locates this by the name CREATOR, so it must stay public and static.
     */
    public static final Parcelable.Creator<AutoParcel_PromoterData> CREATOR
            = new Parcelable.Creator<AutoParcel_PromoterData>() {

        @Override
        public AutoParcel_PromoterData createFromParcel(Parcel source) {
            return new AutoParcel_PromoterData(source);
        }

        @Override
        public AutoParcel_PromoterData[] newArray(int size) {
            return new AutoParcel_PromoterData[size];
        }
    };

    private final String id;
    private final String name;
    private final String description;

    private AutoParcel_PromoterData(
            String id,
            String name,
            String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String toString() {
        // Nulls print as the text "null" rather than throwing.
        return "PromoterData{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "description=" + description
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PromoterData) {
            PromoterData that = (PromoterData) o;
            // Each field is compared null-safely: null matches only null, otherwise String.equals
            // runs against the other object's accessor, so any PromoterData with the same three
            // strings is equal.
            return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 then XORs in each field's hash in turn, so equal field values in
        // the same order always give the same result.
        int h = 1;
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.description == null) ? 0 : this.description.hashCode();
        return h;
    }

    private static final ClassLoader CL = AutoParcel_PromoterData.class.getClassLoader();

    /**
     * Reads the three strings in write order; since all are reference types, nulls survive the
     * round trip unchanged.
     */
    private AutoParcel_PromoterData(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mutable builder; any property never set stays null in the built instance.
     */
    static final class Builder extends PromoterData.Builder {
        private String id;
        private String name;
        private String description;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copies an existing instance's values into the builder so a changed copy can be built.
         */
        Builder(PromoterData source) {
            id(source.id());
            name(source.name());
            description(source.description());
        }

        @Override
        public PromoterData.Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public PromoterData.Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public PromoterData.Builder description(String description) {
            this.description = description;
            return this;
        }

        @Override
        public PromoterData build() {
            if (this.set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcel_PromoterData(
                    this.id,
                    this.name,
                    this.description);
        }
    }
}
