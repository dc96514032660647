/*
 * Immutable id-and-name pair for a search-result subcategory, built through the nested Builder or
 * rebuilt from a Parcel through CREATOR. Both fields are optional: neither the builder nor the
 * constructor rejects null, and hashCode, equals and toString each handle null. writeToParcel and
 * the Parcel constructor must keep the order id, then name.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_SearchResultsSubCategoryData
        extends SearchResultsSubCategoryData {

    public static final Parcelable.Creator<AutoParcel_SearchResultsSubCategoryData> CREATOR
            = new Parcelable.Creator<AutoParcel_SearchResultsSubCategoryData>() {
        @Override
        public AutoParcel_SearchResultsSubCategoryData createFromParcel(Parcel in) {
            return new AutoParcel_SearchResultsSubCategoryData(in);
        }

        @Override
        public AutoParcel_SearchResultsSubCategoryData[] newArray(int size) {
            return new AutoParcel_SearchResultsSubCategoryData[size];
        }
    };

    static final class Builder extends SearchResultsSubCategoryData.Builder {

        private String id;
        private String name;

        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copies both properties from source, so an existing value can be altered and rebuilt.
         */
        Builder(SearchResultsSubCategoryData source) {
            id(source.id());
            name(source.name());
        }

        @Override
        public SearchResultsSubCategoryData.Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public SearchResultsSubCategoryData.Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public SearchResultsSubCategoryData build() {
            if (set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // id and name go to the constructor as stored, null included.
            return new AutoParcel_SearchResultsSubCategoryData(id, name);
        }
    }

    private static final ClassLoader CL = AutoParcel_SearchResultsSubCategoryData.class.getClassLoader();

    private final String id;
    private final String name;

    private AutoParcel_SearchResultsSubCategoryData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads id, then name, mirroring writeToParcel. A null that was written comes back as null.
     */
    private AutoParcel_SearchResultsSubCategoryData(Parcel in) {
        this (
            (String) in.readValue(CL),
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id());
        dest.writeValue(name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example with both fields null: 1 * 1000003 ^ 0 = 1000003. Then 1000003 * 1000003 overflows
     * int to -721379959, and XOR with 0 leaves it unchanged. Every all-null subcategory therefore
     * hashes to -721379959.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = (result * 1000003) ^ ((id() == null) ? 0 : id().hashCode());
        result = (result * 1000003) ^ ((name() == null) ? 0 : name().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Matches any SearchResultsSubCategoryData, and two nulls in the same field count as
        // equal.
        if (o instanceof SearchResultsSubCategoryData) {
            SearchResultsSubCategoryData that = (SearchResultsSubCategoryData) o;
            return ((this.id() == null)
                    ? (that.id() == null)
                    : this.id().equals(that.id()))
                    && ((this.name() == null)
                    ? (that.name() == null)
                    : this.name().equals(that.name()));
        }
        return false;
    }

    @Override
    public String toString() {
        return "SearchResultsSubCategoryData{"
                + "id=" + id()
                + ", name=" + name()
                + "}";
    }
}
