/*
 * Holds one search-result event as an immutable value that Android can pass between components
 * through a Parcel. Values are gathered in the nested Builder, which records whether id and name
 * were called and refuses to build otherwise. build then hands all eleven fields to the private
 * constructor, which also rejects a null id or name. writeToParcel writes the fields in the same
 * order the Parcel constructor reads them back, and CREATOR calls that constructor. equals,
 * hashCode and toString work through the accessors, so they treat a value the same way whether it
 * came from the builder or from a parcel.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import java.util.BitSet;
import java.util.List;
import java.util.Objects;

final class AutoParcel_SearchResultsEventData
        extends SearchResultsEventData {

    /**
     * Android finds this field by name when unmarshalling. createFromParcel defers to the Parcel
     * constructor, so the read order is kept in one place.
     */
    public static final Parcelable.Creator<AutoParcel_SearchResultsEventData> CREATOR
            = new Parcelable.Creator<AutoParcel_SearchResultsEventData>() {
        @Override
        public AutoParcel_SearchResultsEventData createFromParcel(Parcel in) {
            return new AutoParcel_SearchResultsEventData(in);
        }

        @Override
        public AutoParcel_SearchResultsEventData[] newArray(int size) {
            return new AutoParcel_SearchResultsEventData[size];
        }
    };

    /**
     * Mutable accumulator whose setters store references as given and return this. Calls can be
     * chained in any order, and a later call for the same property replaces the earlier value.
     */
    static final class Builder extends SearchResultsEventData.Builder {

        private List<SearchResultsCategoryData> categories;
        private List<SearchResultsAttractionData> attractions;

        private String id;
        private String discoveryId;
        private String name;

        private String startDate;
        private String endDate;
        private String dateFormat;
        private String externalUrl;

        private List<DiscoveryImageData> images;
        private SearchResultsVenueData venue;

        // Tracks which required properties (id, name) have been set
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copies every property of an existing instance, including id and name, so bits 0 and 1
         * are set. build then succeeds as long as the source holds a non-null id and name. The
         * list and venue references returned by source are stored as they are.
         */
        Builder(SearchResultsEventData source) {
            id(source.id());
            discoveryId(source.discoveryId());
            name(source.name());

            attractions(source.attractions());

            startDate(source.startDate());
            endDate(source.endDate());
            dateFormat(source.dateFormat());

            externalUrl(source.externalUrl());

            images(source.images());
            venue(source.venue());

            categories(source.categories());
        }

        @Override
        public SearchResultsEventData.Builder id(String id) {
            this.id = id;
            // Bit 0 marks id as supplied. It is set even when id is null, so a null is caught only
            // later, by the constructor's requireNonNull.
            set$.set(0);
            return this;
        }

        @Override
        public SearchResultsEventData.Builder discoveryId(String id) {
            this.discoveryId = id;
            return this;
        }

        @Override
        public SearchResultsEventData.Builder name(String name) {
            this.name = name;
            // Bit 1 marks name, and that index must match the position of "name" in the
            // propertyNames array in build.
            set$.set(1);
            return this;
        }

        @Override
        public SearchResultsEventData.Builder attractions(List<SearchResultsAttractionData> attractions) {
            this.attractions = attractions;
            return this;
        }

        @Override
        public SearchResultsEventData.Builder startDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        @Override
        public SearchResultsEventData.Builder endDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        @Override
        public SearchResultsEventData.Builder dateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }

        @Override
        public SearchResultsEventData.Builder externalUrl(String url) {
            this.externalUrl = url;
            return this;
        }

        @Override
        public SearchResultsEventData.Builder images(List<DiscoveryImageData> images) {
            this.images = images;
            return this;
        }

        @Override
        public SearchResultsEventData.Builder venue(SearchResultsVenueData venue) {
            this.venue = venue;
            return this;
        }

        @Override
        public SearchResultsEventData.Builder categories(List<SearchResultsCategoryData> categories) {
            this.categories = categories;
            return this;
        }

        @Override
        public SearchResultsEventData build() {
            // Fewer than two set bits means id, name or both were never called. Example: if only
            // id(...) was called, the bits are {0} and the cardinality is 1. The loop skips index
            // 0 and appends " name", so the message reads "Missing required properties: name".
            if (set$.cardinality() < 2) {
                String[] propertyNames = {"id", "name"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 2; i++) {
                    if (!set$.get(i)) missing.append(' ').append(propertyNames[i]);
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Optional properties that were never set reach the constructor as null.
            return new AutoParcel_SearchResultsEventData(
                    id,
                    discoveryId,
                    name,
                    attractions,
                    startDate,
                    endDate,
                    dateFormat,
                    externalUrl,
                    images,
                    venue,
                    categories
            );
        }
    }

    /**
     * Passed to readValue so it can load the classes of nested values, such as the venue and the
     * list elements, when the parcel is read back.
     */
    private static final ClassLoader CL = AutoParcel_SearchResultsEventData.class.getClassLoader();

    private final String id;
    private final String discoveryId;
    private final String name;
    private final List<SearchResultsAttractionData> attractions;
    private final String startDate;
    private final String endDate;
    private final String dateFormat;
    private final String externalUrl;
    private final List<DiscoveryImageData> images;
    private final SearchResultsVenueData venue;
    private final List<SearchResultsCategoryData> categories;

    private AutoParcel_SearchResultsEventData(
            String id,
            String discoveryId,
            String name,
            List<SearchResultsAttractionData> attractions,

            String startDate,
            String endDate,
            String dateFormat,
            String externalUrl,

            List<DiscoveryImageData> images,
            SearchResultsVenueData venue,

            List<SearchResultsCategoryData> categories
    ) {
        // Guards both construction paths, the builder and the parcel: a null id or name throws
        // NullPointerException here. This guarantee is what lets hashCode and equals call id() and
        // name() without null checks.
        Objects.requireNonNull(id, "Null id");
        this.id = id;
        this.discoveryId = discoveryId;
        Objects.requireNonNull(name, "Null name");
        this.name = name;
        this.attractions = attractions;

        this.startDate = startDate;
        this.endDate = endDate;
        this.dateFormat = dateFormat;
        this.externalUrl = externalUrl;

        this.images = images;
        this.venue = venue;

        this.categories = categories;
    }

    /**
     * Each readValue must match writeToParcel position for position. Adding or reordering a field
     * on one side only shifts every later value, so a read gets the wrong type and fails the cast,
     * or two strings silently swap. The list casts are unchecked, so element types are not
     * verified here.
     */
    private AutoParcel_SearchResultsEventData(Parcel in) {
        this (
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (List<SearchResultsAttractionData>) in.readValue(CL),

            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),

            (List<DiscoveryImageData>) in.readValue(CL),
            (SearchResultsVenueData) in.readValue(CL),

            (List<SearchResultsCategoryData>) in.readValue(CL)
        );
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String discoveryId() {
        return discoveryId;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public List<SearchResultsAttractionData> attractions() {
        return attractions;
    }

    @Override
    public String startDate() {
        return startDate;
    }

    @Override
    public String endDate() {
        return endDate;
    }

    @Override
    public String dateFormat() {
        return dateFormat;
    }

    @Override
    public String externalUrl() {
        return externalUrl;
    }

    @Override
    public List<DiscoveryImageData> images() {
        return images;
    }

    @Override
    public SearchResultsVenueData venue() {
        return venue;
    }

    @Override
    public List<SearchResultsCategoryData> categories() {
        return categories;
    }

    /**
     * writeValue tags each value with its type and accepts null, so optional fields round-trip as
     * null. The order written here is the contract with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id());
        dest.writeValue(discoveryId());
        dest.writeValue(name());
        dest.writeValue(attractions());

        dest.writeValue(startDate());
        dest.writeValue(endDate());
        dest.writeValue(dateFormat());
        dest.writeValue(externalUrl());

        dest.writeValue(images());
        dest.writeValue(venue());

        dest.writeValue(categories());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Folds each field in turn: the running value is multiplied by 1000003 and then XORed with the
     * field's hash, with null counting as 0. id and name skip the null check because the
     * constructor forbids null. The same eleven fields are compared in equals, which keeps the two
     * consistent.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = (result * 1000003) ^ (id().hashCode());
        result = (result * 1000003) ^ ((discoveryId() == null) ? 0 : discoveryId().hashCode());
        result = (result * 1000003) ^ (name().hashCode());
        result = (result * 1000003) ^ ((attractions() == null) ? 0 : attractions().hashCode());
        result = (result * 1000003) ^ ((startDate() == null) ? 0 : startDate().hashCode());
        result = (result * 1000003) ^ ((endDate() == null) ? 0 : endDate().hashCode());
        result = (result * 1000003) ^ ((dateFormat() == null) ? 0 : dateFormat().hashCode());
        result = (result * 1000003) ^ ((externalUrl() == null) ? 0 : externalUrl().hashCode());
        result = (result * 1000003) ^ ((images() == null) ? 0 : images().hashCode());
        result = (result * 1000003) ^ ((venue() == null) ? 0 : venue().hashCode());
        result = (result * 1000003) ^ ((categories() == null) ? 0 : categories().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Accepts any SearchResultsEventData, not only this class, and compares through the
        // accessors, so another implementation with equal field values counts as equal.
        if (o instanceof SearchResultsEventData) {
            SearchResultsEventData that = (SearchResultsEventData) o;
            return (this.id().equals(that.id()))
                    && ((this.discoveryId() == null)
                    ? (that.discoveryId() == null)
                    : this.discoveryId().equals(that.discoveryId()))

                    && (this.name().equals(that.name()))

                    && ((this.attractions() == null)
                    ? (that.attractions() == null)
                    : this.attractions().equals(that.attractions()))

                    && ((this.startDate() == null)
                    ? (that.startDate() == null)
                    : this.startDate().equals(that.startDate()))

                    && ((this.endDate() == null)
                    ? (that.endDate() == null)
                    : this.endDate().equals(that.endDate()))

                    && ((this.dateFormat() == null)
                    ? (that.dateFormat() == null)
                    : this.dateFormat().equals(that.dateFormat()))

                    && ((this.externalUrl() == null)
                    ? (that.externalUrl() == null)
                    : this.externalUrl().equals(that.externalUrl()))

                    && ((this.images() == null)
                    ? (that.images() == null)
                    : this.images().equals(that.images()))

                    && ((this.venue() == null)
                    ? (that.venue() == null)
                    : this.venue().equals(that.venue()))

                    && ((this.categories() == null)
                    ? (that.categories() == null)
                    : this.categories().equals(that.categories()));
        }
        return false;
    }

    @Override
    public String toString() {
        // String concatenation prints absent optional fields as "null".
        return "SearchResultsEventData{"
                + "id=" + id()
                + ", discoveryId=" + discoveryId()
                + ", name=" + name()
                + ", attractions=" + attractions()
                + ", startDate=" + startDate()
                + ", endDate=" + endDate()
                + ", dateFormat=" + dateFormat()
                + ", externalUrl=" + externalUrl()
                + ", images=" + images()
                + ", venue=" + venue()
                + ", categories=" + categories()
                + "}";
    }
}
