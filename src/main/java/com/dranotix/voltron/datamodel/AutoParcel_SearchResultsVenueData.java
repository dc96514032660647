/*
 * Immutable venue record for search results holding id, name, a nested address, timezone,
 * latitude, longitude and url, all optional. The Builder collects values, and build passes them
 * unchanged to the private constructor. CREATOR rebuilds an instance from a Parcel by reading the
 * seven values in the order writeToParcel writes them. Latitude and longitude are boxed Double, so
 * an absent coordinate can be null rather than 0.0. equals, hashCode and toString go through the
 * accessors and accept null in any field.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_SearchResultsVenueData
        extends SearchResultsVenueData {

    public static final Parcelable.Creator<AutoParcel_SearchResultsVenueData> CREATOR
            = new Parcelable.Creator<AutoParcel_SearchResultsVenueData>() {
        @Override
        public AutoParcel_SearchResultsVenueData createFromParcel(Parcel in) {
            return new AutoParcel_SearchResultsVenueData(in);
        }

        @Override
        public AutoParcel_SearchResultsVenueData[] newArray(int size) {
            return new AutoParcel_SearchResultsVenueData[size];
        }
    };

    /**
     * Setters store values as given and return this for chaining, and none of them checks for
     * null.
     */
    static final class Builder extends SearchResultsVenueData.Builder {

        private String id;
        private String name;

        private SearchResultsAddressData address;
        private String timezone;

        private Double latitude;
        private Double longitude;
        private String url;

        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copies all seven properties from an existing venue, including the address reference, so
         * one field can be changed and the venue rebuilt.
         */
        Builder(SearchResultsVenueData source) {
            id(source.id());
            name(source.name());
            address(source.address());
            timezone(source.timezone());
            latitude(source.latitude());
            longitude(source.longitude());
            url(source.url());
        }

        @Override
        public SearchResultsVenueData.Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder address(SearchResultsAddressData address) {
            this.address = address;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        @Override
        public SearchResultsVenueData.Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public SearchResultsVenueData build() {
            if (set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Properties that were never set reach the constructor as null.
            return new AutoParcel_SearchResultsVenueData(
                    id,
                    name,
                    address,
                    timezone,
                    latitude,
                    longitude,
                    url
            );
        }
    }

    /**
     * Passed to readValue so it can resolve the class of the nested address value while reading.
     */
    private static final ClassLoader CL = AutoParcel_SearchResultsVenueData.class.getClassLoader();

    private final String id;
    private final String name;
    private final SearchResultsAddressData address;
    private final String timezone;
    private final Double latitude;
    private final Double longitude;
    private final String url;

    /**
     * Assigns the fields without validation, so a venue with every field null is a legal value.
     */
    private AutoParcel_SearchResultsVenueData(
            String id,
            String name,

            SearchResultsAddressData address,
            String timezone,

            Double latitude,
            Double longitude,
            String url
    ) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.timezone = timezone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.url = url;
    }

    /**
     * Positions five and six are cast to Double. writeValue stores a Double with its type tag, so
     * a coordinate written as null comes back null instead of failing the cast.
     */
    private AutoParcel_SearchResultsVenueData(Parcel in) {
        this (
            (String) in.readValue(CL),
            (String) in.readValue(CL),

            (SearchResultsAddressData) in.readValue(CL),
            (String) in.readValue(CL),

            (Double) in.readValue(CL),
            (Double) in.readValue(CL),
            (String) in.readValue(CL)
        );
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
    public SearchResultsAddressData address() {
        return address;
    }

    @Override
    public String timezone() {
        return timezone;
    }

    @Override
    public Double latitude() {
        return latitude;
    }

    @Override
    public Double longitude() {
        return longitude;
    }

    @Override
    public String url() {
        return url;
    }

    /**
     * The order written here (id, name, address, timezone, latitude, longitude, url) is exactly
     * the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id());
        dest.writeValue(name());

        dest.writeValue(address());
        dest.writeValue(timezone());

        dest.writeValue(latitude());
        dest.writeValue(longitude());
        dest.writeValue(url());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the same fold as the other records: multiply by 1000003, then XOR each field's hash,
     * with 0 for null. Double.hashCode works from the bit pattern, so latitude 0.0 and -0.0 hash
     * differently.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = (result * 1000003) ^ ((id() == null) ? 0 : id().hashCode());
        result = (result * 1000003) ^ ((name() == null) ? 0 : name().hashCode());
        result = (result * 1000003) ^ ((address() == null) ? 0 : address().hashCode());
        result = (result * 1000003) ^ ((timezone() == null) ? 0 : timezone().hashCode());
        result = (result * 1000003) ^ ((latitude() == null) ? 0 : latitude().hashCode());
        result = (result * 1000003) ^ ((longitude() == null) ? 0 : longitude().hashCode());
        result = (result * 1000003) ^ ((url() == null) ? 0 : url().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Double.equals also compares bit patterns, so 0.0 and -0.0 differ while two NaN
        // coordinates are equal. This matches hashCode.
        if (o instanceof SearchResultsVenueData) {
            SearchResultsVenueData that = (SearchResultsVenueData) o;
            return ((this.id() == null)
                    ? (that.id() == null)
                    : this.id().equals(that.id()))
                    && ((this.name() == null)
                    ? (that.name() == null)
                    : this.name().equals(that.name()))
                    && ((this.address() == null)
                    ? (that.address() == null)
                    : this.address().equals(that.address()))
                    && ((this.timezone() == null)
                    ? (that.timezone() == null)
                    : this.timezone().equals(that.timezone()))
                    && ((this.latitude() == null)
                    ? (that.latitude() == null)
                    : this.latitude().equals(that.latitude()))
                    && ((this.longitude() == null)
                    ? (that.longitude() == null)
                    : this.longitude().equals(that.longitude()))
                    && ((this.url() == null)
                    ? (that.url() == null)
                    : this.url().equals(that.url()));
        }
        return false;
    }

    @Override
    public String toString() {
        // Absent fields print as "null", and the address prints through its own toString.
        return "SearchResultsVenueData{"
                + "id=" + id()
                + ", name=" + name()
                + ", address=" + address()
                + ", timezone=" + timezone()
                + ", latitude=" + latitude()
                + ", longitude=" + longitude()
                + ", url=" + url()
                + "}";
    }
}
