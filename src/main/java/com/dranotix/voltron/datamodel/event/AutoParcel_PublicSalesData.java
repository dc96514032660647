/*
 * Holds five strings and a boxed Boolean describing a start time, end time, name, url and
 * description as an immutable value that Android can parcel. The date-times are kept as raw
 * strings and never parsed or checked. The nested Builder collects the six values and build()
 * creates the instance, while CREATOR rebuilds one by reading the values in the order
 * writeToParcel wrote them. equals and hashCode compare all six fields null-safely.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_PublicSalesData extends PublicSalesData {

    /**
     * Must stay public, static and named CREATOR for Android to find it; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcel_PublicSalesData> CREATOR
            = new Parcelable.Creator<AutoParcel_PublicSalesData>() {

        @Override
        public AutoParcel_PublicSalesData createFromParcel(Parcel source) {
            return new AutoParcel_PublicSalesData(source);
        }

        @Override
        public AutoParcel_PublicSalesData[] newArray(int size) {
            return new AutoParcel_PublicSalesData[size];
        }
    };

    private final String startDateTime;
    /**
     * startTBD is a boxed Boolean, so it can be null as a third state besides true and false;
     * equals, hashCode and the parcel round trip all keep that null distinct.
     */
    private final Boolean startTBD;
    private final String endDateTime;
    private final String name;
    private final String url;
    private final String description;

    private AutoParcel_PublicSalesData(
            String startDateTime,
            Boolean startTBD,
            String endDateTime,
            String name,
            String url,
            String description) {
        this.startDateTime = startDateTime;
        this.startTBD = startTBD;
        this.endDateTime = endDateTime;
        this.name = name;
        this.url = url;
        this.description = description;
    }

    @Override
    public String startDateTime() {
        return startDateTime;
    }

    @Override
    public Boolean startTBD() {
        return startTBD;
    }

    @Override
    public String endDateTime() {
        return endDateTime;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String toString() {
        // Null fields print as the text "null".
        return "PublicSalesData{"
                + "startDateTime=" + startDateTime + ", "
                + "startTBD=" + startTBD + ", "
                + "endDateTime=" + endDateTime + ", "
                + "name=" + name + ", "
                + "url=" + url + ", "
                + "description=" + description
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PublicSalesData) {
            PublicSalesData that = (PublicSalesData) o;
            // Every field, including startTBD, follows the same rule: null matches only null,
            // otherwise equals is called on the other object's accessor value.
            return ((this.startDateTime == null) ? (that.startDateTime() == null) : this.startDateTime.equals(that.startDateTime()))
                    && ((this.startTBD == null) ? (that.startTBD() == null) : this.startTBD.equals(that.startTBD()))
                    && ((this.endDateTime == null) ? (that.endDateTime() == null) : this.endDateTime.equals(that.endDateTime()))
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
                    && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.startDateTime == null) ? 0 : this.startDateTime.hashCode();
        h *= 1000003;
        // A non-null startTBD hashes as 1231 or 1237 through Boolean.hashCode, while a null one
        // contributes 0, so the three states hash differently.
        h ^= (this.startTBD == null) ? 0 : this.startTBD.hashCode();
        h *= 1000003;
        h ^= (this.endDateTime == null) ? 0 : this.endDateTime.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (this.description == null) ? 0 : this.description.hashCode();
        return h;
    }

    private static final ClassLoader CL = AutoParcel_PublicSalesData.class.getClassLoader();

    /**
     * Reads the six values in the exact order writeToParcel writes them; all are reference types,
     * so a null written by writeValue comes back as null without any unboxing.
     */
    private AutoParcel_PublicSalesData(Parcel in) {
        this(
                (String) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; swapping two string fields would not fail,
        // it would silently put values into the wrong properties.
        dest.writeValue(this.startDateTime);
        dest.writeValue(this.startTBD);
        dest.writeValue(this.endDateTime);
        dest.writeValue(this.name);
        dest.writeValue(this.url);
        dest.writeValue(this.description);
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors in the parcel.
        return 0;
    }

    /**
     * Mutable builder; properties never set stay null, including startTBD.
     */
    static final class Builder extends PublicSalesData.Builder {
        private String startDateTime;
        private Boolean startTBD;
        private String endDateTime;
        private String name;
        private String url;
        private String description;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copies all six values of an existing instance so a modified copy can be built.
         */
        Builder(PublicSalesData source) {
            startDateTime(source.startDateTime());
            startTBD(source.startTBD());
            endDateTime(source.endDateTime());
            name(source.name());
            url(source.url());
            description(source.description());
        }

        @Override
        public PublicSalesData.Builder startDateTime(String startDateTime) {
            this.startDateTime = startDateTime;
            return this;
        }

        @Override
        public PublicSalesData.Builder startTBD(Boolean startTBD) {
            this.startTBD = startTBD;
            return this;
        }

        @Override
        public PublicSalesData.Builder endDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
            return this;
        }

        @Override
        public PublicSalesData.Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public PublicSalesData.Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public PublicSalesData.Builder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * Passes the collected values through as they are, without parsing or validating the
         * date-time strings.
         */
        @Override
        public PublicSalesData build() {
            if (this.set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcel_PublicSalesData(
                    this.startDateTime,
                    this.startTBD,
                    this.endDateTime,
                    this.name,
                    this.url,
                    this.description);
        }
    }
}
