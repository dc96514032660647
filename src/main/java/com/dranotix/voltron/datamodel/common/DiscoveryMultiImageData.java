/*
 * Declares a Parcelable value that holds a discoveryID string, a type string, a TmLegacyData
 * record and a list of DiscoveryImageData. Each abstract type pairs its accessors with a nested
 * abstract Builder whose setters return the builder for chaining. A static builder() supplies the
 * concrete implementation from the matching AutoParcel_ class.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcelable;

import java.util.List;

public abstract class DiscoveryMultiImageData implements Parcelable {

    public abstract String discoveryID();

    public abstract String type();

    public abstract TmLegacyData legacyData();

    public abstract List<DiscoveryImageData> images();

    public static Builder builder() {
        return new AutoParcel_DiscoveryMultiImageData.Builder();
    }

    public abstract static class Builder {

        public abstract Builder discoveryID(String discoveryID);

        public abstract Builder type(String type);

        public abstract Builder legacyData(TmLegacyData legacyData);

        public abstract Builder images(List<DiscoveryImageData> images);

        public abstract DiscoveryMultiImageData build();

    }

    /**
     * Six separate string ids, each with its own setter on the nested Builder. The type is itself
     * Parcelable, so it can also travel in a parcel on its own.
     */
    public abstract static class TmLegacyData implements Parcelable {

        public abstract String auID();

        public abstract String ieID();

        public abstract String mxID();

        public abstract String nzID();

        public abstract String ukID();

        public abstract String usID();


        public static Builder builder() {
            return new AutoParcel_DiscoveryMultiImageData_TmLegacyData.Builder();
        }

        public abstract static class Builder {

            public abstract Builder auID(String auID);

            public abstract Builder ieID(String ieID);

            public abstract Builder mxID(String mxID);

            public abstract Builder nzID(String nzID);

            public abstract Builder ukID(String ukID);

            public abstract Builder usID(String usID);

            public abstract TmLegacyData build();

        }

    }

}
