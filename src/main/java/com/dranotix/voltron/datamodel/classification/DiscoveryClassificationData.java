/*
 * Public abstract Parcelable type for a classification: a required primary flag plus optional
 * segment, genre, subGenre, type and subtype parts. builder() returns
 * AutoParcel_DiscoveryClassificationData.Builder, the only way shown to create instances. Its
 * build() throws IllegalStateException if primary was never set.
 */
package com.dranotix.voltron.datamodel.classification;

import android.os.Parcelable;

public abstract class DiscoveryClassificationData implements Parcelable {
    public abstract boolean primary();

    public abstract SegmentData segment();

    public abstract GenreData genre();

    public abstract GenreData subGenre();

    public abstract TypeData type();

    public abstract TypeData subtype();

    public static Builder builder() {
        return new AutoParcel_DiscoveryClassificationData.Builder();
    }

    public abstract static class Builder {
        public abstract Builder primary(boolean primary);

        public abstract Builder segment(SegmentData segment);

        public abstract Builder genre(GenreData genre);

        public abstract Builder subGenre(GenreData subGenre);

        public abstract Builder type(TypeData type);

        public abstract Builder subtype(TypeData subtype);

        public abstract DiscoveryClassificationData build();
    }
}
